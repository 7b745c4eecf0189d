// Stand-in test routes: plain setup calls for tests (create a user, put goods and dictionary words).
package standin;

import com.garraro.frame.common.errorcode.CommonRetCode;
import com.garraro.frame.common.response.ResponseParams;
import com.garraro.order.dto.goods.SummaryGoodsPriceDto;
import com.garraro.user.dto.UserInfoDto;

import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/standin/test", method = RequestMethod.POST)
public class TestStandIn {

    @Autowired
    private JdbcTemplate jdbc;

    @Autowired
    private UserStandIn users;

    /** Creates a user from the given profile fields (a fresh uid when none is given); no stones, no coins, not VIP. */
    @RequestMapping("/user")
    public ResponseParams<UserInfoDto> createUser(@RequestBody UserInfoDto u) {
        String uid = u.getUid() != null ? u.getUid() : UUID.randomUUID().toString().replace("-", "");
        jdbc.update("INSERT INTO en_user (uid, mobile, en_name, avatar, age, level, lexile_level, is_visitor, new_map_user)"
                        + " VALUES (?, ?, ?, ?, ?, ?, ?, COALESCE(?, 'N'), COALESCE(?, 0))",
                uid, u.getMobile(), u.getEnName(), u.getAvatar(), u.getAge(), u.getLevel(), u.getLexileLevel(), u.getIsVisitor(), u.getNewMapUser());
        return users.selectUserByUid(uid);
    }

    @RequestMapping("/goods")
    public ResponseParams<Boolean> putGoods(@RequestBody SummaryGoodsPriceDto g) {
        jdbc.update("INSERT INTO standin_goods (item_code, goods_type, price, goods_state) VALUES (?, ?, ?, COALESCE(?, 'SALING'))"
                + " ON DUPLICATE KEY UPDATE price = VALUES(price), goods_state = VALUES(goods_state)",
                g.getItemCode(), g.getGoodsType(), g.getPrice(), g.getGoodsState());
        return ResponseParams.build(CommonRetCode.SUCCESS, true);
    }

    @RequestMapping("/word")
    public ResponseParams<Boolean> putWord(@RequestParam("word") String word, @RequestParam("explains") String explains) {
        jdbc.update("INSERT INTO standin_dictionary_word (word, explains) VALUES (?, ?) ON DUPLICATE KEY UPDATE explains = VALUES(explains)",
                word.trim(), explains);
        return ResponseParams.build(CommonRetCode.SUCCESS, true);
    }
}
