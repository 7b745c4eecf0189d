package com.garraro.resource.dto.word;

public class CategoryWordCount {
}
