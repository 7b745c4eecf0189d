// Stand-in for the user service's follow-reading records, kept in standin_follow_record.
package standin;

import com.garraro.frame.common.errorcode.CommonRetCode;
import com.garraro.frame.common.response.ResponseParams;
import com.garraro.user.api.learn.UserWordFollowService;
import com.garraro.user.dto.learn.SaveFollowRecordRequest;
import com.garraro.user.dto.learn.UserFollowRecordRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class FollowStandIn implements UserWordFollowService {

    private static final String INSERT = "INSERT INTO standin_follow_record (uid, follow_type, content, content_type, voice_url,"
            + " detail_score, level_code, map_code, mission_code, course_code) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

    @Autowired
    private JdbcTemplate jdbc;

    @Override
    public Map<String, Integer> countUserFollowRecord(@RequestParam("uid") String uid,
                                                      @RequestParam("mapCode") String mapCode,
                                                      @RequestParam("missionCode") String missionCode,
                                                      @RequestParam(value = "learnTime", required = false) Integer learnTime) {
        List<Object> args = new ArrayList<>();
        args.add(uid);
        args.add(mapCode);
        args.add(missionCode);
        String sql = "SELECT content_type, COUNT(*) n FROM standin_follow_record WHERE uid = ? AND map_code = ? AND mission_code = ?";
        if (learnTime != null) {
            sql += " AND create_time >= NOW() - INTERVAL ? SECOND";
            args.add(learnTime);
        }
        Map<String, Integer> counts = new HashMap<>();
        jdbc.queryForList(sql + " GROUP BY content_type", args.toArray())
                .forEach(row -> counts.put((String) row.get("content_type"), ((Number) row.get("n")).intValue()));
        return counts;
    }

    @Override
    public Boolean saveFollowRecordNew(@RequestBody SaveFollowRecordRequest r) {
        if (r.getUid() == null || r.getContent() == null) {
            return false;
        }
        jdbc.update(INSERT, r.getUid(), "COURSE", r.getContent(), r.getContentType(), r.getVoiceUrl(), r.getDetailScore(),
                r.getLevelCode(), r.getMapCode(), r.getMissionCode(), r.getCourseCode());
        return true;
    }

    @Override
    public ResponseParams<Map<String, Object>> getUserFollowRecord(@RequestBody UserFollowRecordRequest r) {
        List<Map<String, Object>> latest = jdbc.query("SELECT detail_score, voice_url FROM standin_follow_record"
                + " WHERE uid = ? AND content = ? ORDER BY id DESC LIMIT 1", (rs, i) -> {
            Map<String, Object> m = new HashMap<>();
            Object score = rs.getObject("detail_score");
            m.put("followScore", score == null ? null : score.toString());
            m.put("voiceUrl", rs.getString("voice_url"));
            return m;
        }, r.getUid(), r.getContent());
        return ResponseParams.build(CommonRetCode.SUCCESS, latest.isEmpty() ? null : latest.get(0));
    }

    @Override
    public ResponseParams<Boolean> saveUserFollowRecord(@RequestBody UserFollowRecordRequest r) {
        if (r.getUid() == null || r.getContent() == null) {
            return ResponseParams.build(CommonRetCode.PARAM_ERROR, false);
        }
        jdbc.update(INSERT, r.getUid(), r.getFollowType(), r.getContent(), r.getContentType(), r.getVoiceUrl(), r.getDetailScore(),
                null, null, null, null);
        return ResponseParams.build(CommonRetCode.SUCCESS, true);
    }
}
