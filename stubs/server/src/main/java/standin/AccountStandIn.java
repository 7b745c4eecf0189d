// Stand-in for the user service's accounts: balances in standin_account, every change booked in standin_account_record.
package standin;

import com.garraro.frame.common.errorcode.CommonRetCode;
import com.garraro.frame.common.response.ResponseParams;
import com.garraro.user.api.account.UserAccountService;
import com.garraro.user.dto.account.AccountTypeEnum;
import com.garraro.user.dto.account.EventTypeEnum;
import com.garraro.user.dto.account.ModifyUserEllaCoinRequest;
import com.garraro.user.dto.account.ModifyUserStoneRequest;
import com.garraro.user.dto.account.MoneyChangeTypeEnum;

import java.math.BigDecimal;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.transaction.support.TransactionTemplate;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Answers the account calls over JDBC: a stone or ella coin change runs in one transaction that
 * first creates the account row for a uid found in en_user, applies the amount only where the
 * balance stays at or above zero, and books a record only when a row changed, so a refused change
 * leaves no record. checkStoneHasConsumed counts booked MINUS stone records of that event and
 * relation; VIP days extend from the later of now and the current end.
 */
@RestController
public class AccountStandIn implements UserAccountService {

    private static final String RECORD = "INSERT INTO standin_account_record"
            + " (uid, kind, change_type, amount, event_type, relation_id, order_no, description, timex) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)";

    @Autowired
    private JdbcTemplate jdbc;

    @Autowired
    private TransactionTemplate tx;

    @Override
    public ResponseParams<Boolean> modifyUserStone(@RequestBody ModifyUserStoneRequest r) {
        BigDecimal amount = r.getStoneNum() == null ? null : BigDecimal.valueOf(r.getStoneNum());
        return changed(change(r.getUid(), "STONE", "stone_num", r.getOpperType(), amount,
                r.getEventType() == null ? null : r.getEventType().name(), r.getRelationId(), null, r.getDescription(), r.getTimex()));
    }

    @Override
    public ResponseParams<Boolean> modifyUserEllaCoin(@RequestBody ModifyUserEllaCoinRequest r) {
        boolean ios = r.getApplicableObject() == AccountTypeEnum.IOS_ACCOUNT;
        return changed(change(r.getUid(), ios ? "IOS_ACCOUNT" : "NORMAL_ACCOUNT", ios ? "ios_ella_coin" : "ella_coin",
                r.getChangeType(), r.getChangeMoney(), null, null, r.getOrderNo(), null, r.getTimex()));
    }

    @Override
    public ResponseParams<Boolean> checkStoneHasConsumed(@RequestParam("uid") String uid,
                                                         @RequestParam("eventType") EventTypeEnum eventType,
                                                         @RequestParam("relationId") String relationId) {
        Integer n = jdbc.queryForObject("SELECT COUNT(*) FROM standin_account_record WHERE uid = ? AND kind = 'STONE'"
                + " AND change_type = 'MINUS' AND event_type = ? AND relation_id = ?", Integer.class, uid, eventType.name(), relationId);
        return ResponseParams.build(CommonRetCode.SUCCESS, n > 0);
    }

    @Override
    public Boolean updateUserVipInfo(@RequestParam("uid") String uid, @RequestParam("day") Integer day) {
        if (day == null || day <= 0) {
            return false;
        }
        return tx.execute(s -> {
            openAccount(uid);
            // vip_begin is set first, from the old vip_end: a running VIP time keeps its start and is extended
            int n = jdbc.update("UPDATE standin_account SET vip_begin = IF(vip_end > NOW(), vip_begin, NOW()),"
                    + " vip_end = DATE_ADD(GREATEST(COALESCE(vip_end, NOW()), NOW()), INTERVAL ? DAY) WHERE uid = ?", day, uid);
            if (n > 0) {
                jdbc.update(RECORD, uid, "VIP", MoneyChangeTypeEnum.ADD.name(), day, null, null, null, "VIP days", System.currentTimeMillis());
            }
            return n > 0;
        });
    }

    /** Adds to or takes from one balance column and books the change; false for an unknown user or a balance too small. */
    private boolean change(String uid, String kind, String column, MoneyChangeTypeEnum type, BigDecimal amount,
                           String eventType, String relationId, String orderNo, String description, Long timex) {
        if (uid == null || type == null || amount == null || amount.signum() < 0) {
            return false;
        }
        String op = type == MoneyChangeTypeEnum.ADD ? " + " : " - ";
        return tx.execute(s -> {
            openAccount(uid);
            int n = jdbc.update("UPDATE standin_account SET " + column + " = " + column + op + "? WHERE uid = ? AND "
                    + column + op + "? >= 0", amount, uid, amount);
            if (n > 0) {
                jdbc.update(RECORD, uid, kind, type.name(), amount, eventType, relationId, orderNo, description, timex);
            }
            return n > 0;
        });
    }

    /** An account row for a known user that has none yet. */
    private void openAccount(String uid) {
        jdbc.update("INSERT IGNORE INTO standin_account (uid) SELECT uid FROM en_user WHERE uid = ?", uid);
    }

    private static ResponseParams<Boolean> changed(boolean ok) {
        return ok ? ResponseParams.build(CommonRetCode.SUCCESS, true)
                : ResponseParams.build(CommonRetCode.STATUS_ERROR.getCode(), "用户不存在或余额不足", false);
    }
}
