package com.garraro.common.dto.dictionary;

public class DictionaryDto {
}
