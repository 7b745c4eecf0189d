package com.garraro.resource.domain;

public class CouresQuestion {
}
