package com.garraro.resource.domain;

public class IraSecondAbilityReport {
}
