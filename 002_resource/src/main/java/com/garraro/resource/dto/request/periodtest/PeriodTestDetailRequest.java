package com.garraro.resource.dto.request.periodtest;

public class PeriodTestDetailRequest {
}
