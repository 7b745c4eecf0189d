// Stand-in for the common service's client type: a dictionary entry.
package com.garraro.common.dto.dictionary;

import lombok.Data;

@Data
public class DictionaryDto {

    /** 释义 */
    private String explains;
}
