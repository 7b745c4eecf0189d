/*
 * Turns one JSON report of a user's course answers into a UserCourseInfo plus lists of answer and
 * option records, then derives speech scores from them. parse reads the top-level fields into the
 * info object and maps the detail array to answers and the answerset array to options. Only then
 * does it call setFluencyAndAccuracy, which links answers to voice-type options by option id and
 * writes the best score and the best fluency into the info object. Missing or malformed scalar
 * values fall back to 0 or an empty string through optionalInteger and optionalString, so fields
 * read that way are never null.
 */
package com.garraro.resource.wrapper;

import com.alibaba.fastjson.JSONObject;
import com.garraro.resource.domain.CourseQuestionAnswer;
import com.garraro.resource.domain.CourseQuestionOption;
import com.garraro.resource.domain.UserCourseInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.DoubleSummaryStatistics;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;
import org.springframework.util.CollectionUtils;

public class UserCourseWrapper {
    private UserCourseInfo userCourseInfo;
    private List<CourseQuestionAnswer> courseQuestionAnswerList;
    private List<CourseQuestionOption> courseQuestionOptionList;
    private static UserCourseWrapper fluencyAndAccuracy;
    public static String NONE_RESLUT = "none";
    public static String TIME_OUT = "timeout";

    /**
     * Returns null for null, empty or whitespace-only input. Otherwise the text must be a JSON
     * object, and a detail or answerset value that is not an array fails the cast in the list
     * helpers.
     */
    public static UserCourseWrapper parse(String jsonString) {
        if (StringUtils.isBlank(jsonString)) {
            return null;
        }
        UserCourseWrapper result = new UserCourseWrapper();
        JSONObject jsonObject = JSONObject.parseObject(jsonString);
        result.setUserCourseInfo(getUserCourseInfoFromJson(jsonObject));
        result.setCourseQuestionAnswerList(getAnswerListFromJson(jsonObject.get("detail")));
        result.setCourseQuestionOptionList(getOptionListFromJson(jsonObject.get("answerset")));
        // Must run last, because it reads both lists and writes into the info object, so all three
        // have to be set first.
        setFluencyAndAccuracy(result);
        return result;
    }

    private static List<CourseQuestionOption> getOptionListFromJson(Object answerset) {
        List<CourseQuestionOption> result = new ArrayList<>();
        // Unchecked cast. A missing key gives null and so an empty list, while an array whose
        // elements are not objects fails when an element is used as a JSONObject.
        List<JSONObject> jsonObjectList = (List<JSONObject>) answerset;
        if (CollectionUtils.isEmpty(jsonObjectList)) {
            return result;
        }
        // Builds one option per element in array order, and each record gets its own creation
        // time, taken when it is built.
        jsonObjectList.forEach(j ->
                result.add(CourseQuestionOption.builder()
                        .optionId(optionalInteger(j.get("answereid")))
                        .optionType(optionalString(j.get("answertype")))
                        .spriteTag(optionalString(j.get("spritetag")))
                        .oralType(optionalInteger(j.get("oraltype")))
                        .content(optionalString(j.get("content")))
                        .createTime(new Date())
                        .build()
                ));
        return result;
    }

    private static List<CourseQuestionAnswer> getAnswerListFromJson(Object detail) {
        List<CourseQuestionAnswer> result = new ArrayList<>();
        List<JSONObject> jsonObjectList = (List<JSONObject>) detail;
        if (CollectionUtils.isEmpty(jsonObjectList)) {
            return result;
        }
        // Answer ids come from the same answereid key as option ids, which is what
        // setFluencyAndAccuracy matches on. A missing id becomes 0 on both sides, so such an
        // answer and option still match.
        jsonObjectList.forEach(j -> result.add(CourseQuestionAnswer.builder()
                .optionId(optionalInteger(j.get("answereid")))
                .result(optionalString(j.get("result")))
                .score(optionalInteger(j.get("score")))
                .wrongTag(optionalString(j.get("wrongtag")))
                .englishResult(optionalString(j.get("englishresult")))
                .createTime(new Date())
                .build()
        ));
        return result;
    }

    private static UserCourseInfo getUserCourseInfoFromJson(JSONObject jsonObject) {
        UserCourseInfo result = new UserCourseInfo();
        result.setPageId(optionalInteger(jsonObject.get("pageid")));
        result.setGroupId(optionalInteger(jsonObject.get("groupid")));
        result.setQuestionId(optionalInteger(jsonObject.get("questionid")));
        // Unlike the other fields, result has no default, so the key must be present; its text is
        // lowercased, e.g. RIGHT becomes right.
        result.setResult(jsonObject.get("result").toString().toLowerCase());
        result.setWrongNumber(optionalInteger(jsonObject.get("wrongnumber")));
        result.setTimeoutNumber(optionalInteger(jsonObject.get("timeoutnumber")));
        result.setQuantity(optionalInteger(jsonObject.get("quantity")));
        return result;
    }

    // Takes the best score and the best fluency rating among the answers to "voice" options.
    private static void setFluencyAndAccuracy(UserCourseWrapper userCourseWrapper) {
        // Option types compare case-insensitively, so VOICE and Voice both count. With no voice
        // option the method returns early and leaves both speech fields untouched.
        List<Integer> optionIds = userCourseWrapper.getCourseQuestionOptionList().stream()
                .filter(o -> "voice".equalsIgnoreCase(o.getOptionType()))
                .map(CourseQuestionOption::getOptionId)
                .collect(Collectors.toList());
        if (CollectionUtils.isEmpty(optionIds)) {
            return;
        }
        // Answers are matched with List.contains on Integer ids, which compares by value, and the
        // cost grows with the number of voice options per answer.
        Stream<CourseQuestionAnswer> fluencyStream = userCourseWrapper.getCourseQuestionAnswerList().stream()
                .filter(a -> optionIds.contains(a.getOptionId()));
        // Scores come from optionalInteger and so are never null here; their maximum becomes the
        // speech accuracy.
        DoubleSummaryStatistics fluencyStatistics = fluencyStream.map(CourseQuestionAnswer::getScore)
                .collect(Collectors.toList())
                .stream().mapToDouble(x -> x.intValue())
                .summaryStatistics();
        // Example: voice options 1 and 3 with answers (1, 70), (3, 85) and (2, 99) give 85.0, and
        // the answer to option 2 is ignored. If voice options exist but no answer matches, the
        // count is 0 and the field is set to null.
        userCourseWrapper.getUserCourseInfo().setSpeechAccuracy(fluencyStatistics.getCount() < 1 ? null : Double.valueOf(fluencyStatistics.getMax()));

        // A second stream is built because a Stream can be consumed only once.
        Stream<CourseQuestionAnswer> accuracyStream = userCourseWrapper.getCourseQuestionAnswerList().stream()
                .filter(a -> optionIds.contains(a.getOptionId()));
        DoubleSummaryStatistics accuracyStatistics =
                accuracyStream.map(UserCourseWrapper::getFromJson)
                        .collect(Collectors.toList())
                        .stream()
                        .mapToDouble(x -> x)
                        .summaryStatistics();
        // The highest overall fluency among the matched answers becomes the speech fluency. An
        // answer without a readable value counts as 0, so it never raises the maximum but still
        // makes the count nonzero, giving 0.0 when every value is unreadable.
        userCourseWrapper.getUserCourseInfo().setSpeechFluency(accuracyStatistics.getCount() < 1 ? null : Double.valueOf(accuracyStatistics.getMax()));
    }

    // Reads result.fluency.overall from the speech evaluation JSON, 0 when absent or not numeric.
    private static Double getFromJson(CourseQuestionAnswer a) {
        // englishResult comes from optionalString, so it is empty rather than null when absent,
        // and a parse that yields no object returns 0. Example:
        // {"result":{"fluency":{"overall":90}}} gives 90.0.
        JSONObject jsonObject = JSONObject.parseObject(a.getEnglishResult());
        if (Objects.isNull(jsonObject)) {
            return 0D;
        }
        JSONObject resultObject;
        // The casts assume that result and fluency, when present, are JSON objects; a scalar in
        // either place fails the cast instead of returning 0.
        if (Objects.isNull(resultObject = (JSONObject) jsonObject.get("result"))) {
            return 0D;
        }
        JSONObject fluencyObject;
        if (Objects.isNull(fluencyObject = (JSONObject) resultObject.get("fluency"))) {
            return 0D;
        }
        try {
            // The value may be a JSON number or a string. String.valueOf makes both parseable, e.g. 90
            // or "90.5", and turns a missing value into "null", which is not numeric.
            return Double.parseDouble(String.valueOf(fluencyObject.get("overall")));
        } catch (NumberFormatException e) {
            return 0D;
        }
    }

    /**
     * Prints only the character count of the literal below and calls none of the parsing methods.
     */
    public static void main(String[] args) {
        System.out.println("" +
                "{\\\"result\\\":{\\\"systime\\\":4048,\\\"fluency\\\":{\\\"overall\\\":90,\\\"pause\\\":0,\\\"speed\\\":1},\\\"integrity\\\":100,\\\"pron\\\":64,\\\"version\\\":\\\"0.0.80.2018.6.11.16:33:21\\\",\\\"rhythm\\\":{\\\"overall\\\":75,\\\"stress\\\":0,\\\"tone\\\":100,\\\"sense\\\":100},\\\"wavetime\\\":3940,\\\"details\\\":[{\\\"start\\\":1330,\\\"fluency\\\":96,\\\"stressscore\\\":1,\\\"sensescore\\\":1,\\\"tonescore\\\":0,\\\"liaisonref\\\":0,\\\"char\\\":\\\"tim\\\",\\\"toneref\\\":0,\\\"stressref\\\":0,\\\"senseref\\\":1,\\\"end\\\":1760,\\\"score\\\":64,\\\"liaisonscore\\\":0,\\\"dur\\\":430}],\\\"forceout\\\":0,\\\"rank\\\":100,\\\"precision\\\":1,\\\"overall\\\":68,\\\"accuracy\\\":64,\\\"statics\\\":[{\\\"count\\\":1,\\\"score\\\":5,\\\"char\\\":\\\"t\\\"},{\\\"count\\\":1,\\\"score\\\":92,\\\"char\\\":\\\"ih\\\"},{\\\"count\\\":1,\\\"score\\\":95,\\\"char\\\":\\\"m\\\"}],\\\"pretime\\\":124,\\\"delaytime\\\":31,\\\"info\\\":{\\\"tipId\\\":0,\\\"volume\\\":90,\\\"clip\\\":0,\\\"snr\\\":14.694137},\\\"res\\\":\\\"eng.snt.offline.1.0\\\"},\\\"eof\\\":1,\\\"params\\\":{\\\"app\\\":{\\\"userId\\\":\\\"this-is-user-id\\\"},\\\"enableContonative\\\":0,\\\"request\\\":{\\\"typeThres\\\":2,\\\"syldet\\\":1,\\\"symbol\\\":1,\\\"request_id\\\":\\\"5cbd6414159eea0000066b80\\\",\\\"precision\\\":1,\\\"rank\\\":100,\\\"attachAudioUrl\\\":1,\\\"refText\\\":\\\"tim\\\",\\\"coreType\\\":\\\"en.sent.score\\\",\\\"tokenId\\\":\\\"5cbd6414159eea0000056b80\\\"},\\\"coreProvideType\\\":\\\"native\\\",\\\"soundIntensityEnable\\\":1,\\\"enableRetry\\\":1,\\\"audio\\\":{\\\"sampleBytes\\\":2,\\\"channel\\\":1,\\\"sampleRate\\\":16000,\\\"audioType\\\":\\\"wav\\\"}},\\\"tokenId\\\":\\\"5cbd6414159eea0000056b80\\\",\\\"version\\\":\\\"1.0.7\\\"}}"
                .length()
        );
    }

    /**
     * Null becomes an empty string, and any other value uses its toString, so a JSON number keeps
     * its text, e.g. 5 gives 5.
     */
    private static String optionalString(Object o) {
        if (Objects.isNull(o)) {
            return "";
        }
        return o.toString();
    }

    // Truncates numeric values to int; null or non-numeric values become 0.
    private static Integer optionalInteger(Object o) {
        if (Objects.isNull(o)) {
            return 0;
        }
        try {
            // Parsing as a double first also accepts decimal text. The cast truncates toward zero,
            // e.g. 12.9 gives 12 and -3.7 gives -3, and values past the int range clamp, e.g. 1e10
            // gives 2147483647.
            return (int) Double.parseDouble(o.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public UserCourseInfo getUserCourseInfo() {
        return userCourseInfo;
    }

    public List<CourseQuestionAnswer> getCourseQuestionAnswerList() {
        return courseQuestionAnswerList;
    }

    public List<CourseQuestionOption> getCourseQuestionOptionList() {
        return courseQuestionOptionList;
    }

    public void setUserCourseInfo(UserCourseInfo userCourseInfo) {
        this.userCourseInfo = userCourseInfo;
    }

    public void setCourseQuestionAnswerList(List<CourseQuestionAnswer> courseQuestionAnswerList) {
        this.courseQuestionAnswerList = courseQuestionAnswerList;
    }

    public void setCourseQuestionOptionList(List<CourseQuestionOption> courseQuestionOptionList) {
        this.courseQuestionOptionList = courseQuestionOptionList;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof UserCourseWrapper)) return false;
        UserCourseWrapper other = (UserCourseWrapper) o;
        if (!other.canEqual((Object) this)) return false;
        Object this$userCourseInfo = this.getUserCourseInfo();
        Object other$userCourseInfo = other.getUserCourseInfo();
        if (this$userCourseInfo == null ? other$userCourseInfo != null : !this$userCourseInfo.equals(other$userCourseInfo))
            return false;
        Object this$courseQuestionAnswerList = this.getCourseQuestionAnswerList();
        Object other$courseQuestionAnswerList = other.getCourseQuestionAnswerList();
        if (this$courseQuestionAnswerList == null ? other$courseQuestionAnswerList != null : !this$courseQuestionAnswerList.equals(other$courseQuestionAnswerList))
            return false;
        Object this$courseQuestionOptionList = this.getCourseQuestionOptionList();
        Object other$courseQuestionOptionList = other.getCourseQuestionOptionList();
        if (this$courseQuestionOptionList == null ? other$courseQuestionOptionList != null : !this$courseQuestionOptionList.equals(other$courseQuestionOptionList))
            return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof UserCourseWrapper;
    }

    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $userCourseInfo = this.getUserCourseInfo();
        result = result * PRIME + ($userCourseInfo == null ? 43 : $userCourseInfo.hashCode());
        Object $courseQuestionAnswerList = this.getCourseQuestionAnswerList();
        result = result * PRIME + ($courseQuestionAnswerList == null ? 43 : $courseQuestionAnswerList.hashCode());
        Object $courseQuestionOptionList = this.getCourseQuestionOptionList();
        result = result * PRIME + ($courseQuestionOptionList == null ? 43 : $courseQuestionOptionList.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "UserCourseWrapper(userCourseInfo=" + this.getUserCourseInfo() + ", courseQuestionAnswerList="
                + this.getCourseQuestionAnswerList() + ", courseQuestionOptionList="
                + this.getCourseQuestionOptionList() + ")";
    }
}
