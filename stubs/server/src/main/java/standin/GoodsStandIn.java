// Stand-in for the order service's goods, kept in standin_goods.
package standin;

import com.garraro.frame.common.errorcode.CommonRetCode;
import com.garraro.frame.common.response.ResponseParams;
import com.garraro.order.api.GoodsService;
import com.garraro.order.dto.goods.GetGoodsDetailByItemCodeAndTypeRequest;
import com.garraro.order.dto.goods.SummaryGoodsPriceDto;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class GoodsStandIn implements GoodsService {

    @Autowired
    private JdbcTemplate jdbc;

    @Override
    public ResponseParams<SummaryGoodsPriceDto> getSummrayGoodsByItemCodeAndType(@RequestBody GetGoodsDetailByItemCodeAndTypeRequest r) {
        List<SummaryGoodsPriceDto> goods = jdbc.query("SELECT item_code, goods_type, price, goods_state FROM standin_goods"
                + " WHERE item_code = ? AND goods_type = ?", new BeanPropertyRowMapper<>(SummaryGoodsPriceDto.class), r.getItemCode(), r.getGoodsType());
        return UserStandIn.found(goods.isEmpty() ? null : goods.get(0));
    }
}
