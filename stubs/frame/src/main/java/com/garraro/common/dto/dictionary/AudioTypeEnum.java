// Stand-in for the common service's client type: the audio format asked of the dictionary.
package com.garraro.common.dto.dictionary;

public enum AudioTypeEnum {
    MP3
}
