package com.garraro.frame.common.errorcode;

public class EllaEnglishException {
}
