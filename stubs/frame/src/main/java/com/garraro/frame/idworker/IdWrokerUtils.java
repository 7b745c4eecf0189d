package com.garraro.frame.idworker;

public class IdWrokerUtils {
}
