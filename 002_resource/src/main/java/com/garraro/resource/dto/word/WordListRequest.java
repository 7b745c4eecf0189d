package com.garraro.resource.dto.word;

public class WordListRequest {
}
