package com.garraro.resource.api;

public interface WordWallService {
}
