package com.garraro.resource.utils;

public class LexileR2bScoreUtil {
}
