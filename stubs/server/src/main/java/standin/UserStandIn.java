// Stand-in for the user service: users in en_user, each with its account in standin_account.
package standin;

import com.garraro.frame.common.errorcode.CommonRetCode;
import com.garraro.frame.common.response.ResponseParams;
import com.garraro.user.api.UserInfoService;
import com.garraro.user.api.auth.AccountService;
import com.garraro.user.dto.AccountDto;
import com.garraro.user.dto.UserInfoDto;
import com.garraro.user.dto.request.userinfo.FindUserByIdRequest;
import com.garraro.user.dto.request.userinfo.UpdateUserLevelRequest;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class UserStandIn implements UserInfoService, AccountService {

    private static final String SELECT_USER = "SELECT u.*, a.stone_num, a.ella_coin, a.ios_ella_coin, a.vip_begin, a.vip_end"
            + " FROM en_user u LEFT JOIN standin_account a ON a.uid = u.uid WHERE ";

    @Autowired
    private JdbcTemplate jdbc;

    @Override
    public ResponseParams<UserInfoDto> getUserInfoById(@RequestBody FindUserByIdRequest request) {
        return found(find("u.uid = ?", request.getUid(), Integer.valueOf(1).equals(request.getIsIos())));
    }

    @Override
    public ResponseParams<UserInfoDto> selectUserByUid(@RequestParam("uid") String uid) {
        return found(find("u.uid = ?", uid, false));
    }

    @Override
    public ResponseParams<Boolean> updateUserLevelInfo(@RequestBody UpdateUserLevelRequest request) {
        int n = jdbc.update("UPDATE en_user SET level = COALESCE(?, level), lexile_level = COALESCE(?, lexile_level) WHERE uid = ?",
                request.getLevelCode(), request.getLexileLevel(), request.getUid());
        return ResponseParams.build(n > 0 ? CommonRetCode.SUCCESS : CommonRetCode.DATA_NOT_EXISTED, n > 0);
    }

    @Override
    public ResponseParams<AccountDto> getUserAccountInfo(@RequestParam("uid") String uid) {
        UserInfoDto user = find("u.uid = ?", uid, false);
        return found(user == null ? null : user.getAccountDto());
    }

    @Override
    public UserInfoDto getUserByMobile(@RequestParam("mobile") String mobile) {
        return find("u.mobile = ? ORDER BY u.id LIMIT 1", mobile, false);
    }

    @Override
    public ResponseParams<Boolean> verifyUserBook(@RequestParam("uid") String uid) {
        boolean known = find("u.uid = ?", uid, false) != null;
        return ResponseParams.build(known ? CommonRetCode.SUCCESS : CommonRetCode.DATA_NOT_EXISTED, known);
    }

    /** The user and its account (no account row: no stones, no coins, not VIP); balance is the iOS one when ios. */
    private UserInfoDto find(String where, String value, boolean ios) {
        List<UserInfoDto> users = jdbc.query(SELECT_USER + where, (rs, i) -> {
            UserInfoDto u = new UserInfoDto();
            u.setId(rs.getLong("id"));
            u.setUid(rs.getString("uid"));
            u.setMobile(rs.getString("mobile"));
            u.setEnName(rs.getString("en_name"));
            u.setAvatar(rs.getString("avatar"));
            u.setAge((Integer) rs.getObject("age"));
            u.setLevel(rs.getString("level"));
            u.setLexileLevel(rs.getString("lexile_level"));
            u.setIsVisitor(rs.getString("is_visitor"));
            u.setNewMapUser(rs.getBoolean("new_map_user"));
            Timestamp vipEnd = rs.getTimestamp("vip_end");
            u.setIsVip(vipEnd != null && vipEnd.getTime() > System.currentTimeMillis() ? "Y" : "N");
            u.setVipBegin(rs.getTimestamp("vip_begin"));
            u.setVipEnd(vipEnd);
            BigDecimal balance = rs.getBigDecimal(ios ? "ios_ella_coin" : "ella_coin");
            u.setBalance((balance == null ? BigDecimal.ZERO : balance).toPlainString());
            u.setStoneNum(rs.getInt("stone_num"));
            AccountDto account = new AccountDto();
            account.setStoneNum(u.getStoneNum());
            u.setAccountDto(account);
            return u;
        }, value);
        return users.isEmpty() ? null : users.get(0);
    }

    static <T> ResponseParams<T> found(T data) {
        return ResponseParams.build(data == null ? CommonRetCode.DATA_NOT_EXISTED : CommonRetCode.SUCCESS, data);
    }
}
