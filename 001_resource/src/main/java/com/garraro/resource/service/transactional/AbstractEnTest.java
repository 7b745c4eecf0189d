package com.garraro.resource.service.transactional;

public abstract class AbstractEnTest {
}
