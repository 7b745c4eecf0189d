package com.garraro.resource.dto.lexile;

public class LexileR2bScoreResponse {
}
