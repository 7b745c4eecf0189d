// Stand-in for the user service's client type: a user with its account state.
package com.garraro.user.dto;

import java.util.Date;

import lombok.Data;

@Data
public class UserInfoDto {

    private Long id;

    private String uid;

    private String mobile;

    private String enName;

    private String avatar;

    private Integer age;

    /** 分级 level code */
    private String level;

    private String lexileLevel;

    /** Y or N */
    private String isVisitor;

    private Boolean newMapUser;

    /** Y or N */
    private String isVip;

    private Date vipBegin;

    private Date vipEnd;

    /** ella coin balance */
    private String balance;

    private Integer stoneNum;

    private AccountDto accountDto;
}
