package com.garraro.resource.domain;

import lombok.Data;

/**
 * A row of en_user, kept by the user service.
 */
@Data
public class User {
    private String uid;

    private String level;
}
