// Stand-in for the user service's client type: a follow record made in a course.
package com.garraro.user.dto.learn;

import lombok.Data;

@Data
public class SaveFollowRecordRequest {

    private String uid;

    private String levelCode;

    private String mapCode;

    private String missionCode;

    private String courseCode;

    private String content;

    /** SENTENCE or WORD */
    private String contentType;

    private String voiceUrl;

    private Float detailScore;
}
