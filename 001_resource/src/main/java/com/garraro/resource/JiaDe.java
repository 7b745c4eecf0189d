/*
 * Exposes a GET endpoint that looks up a user by mobile number through plain JDBC and, when one is
 * found, passes that user's uid and level code together with the caller's ability value and three
 * fixed numbers to LexileLevelHistoryTService.JiaDe. The boolean result only says whether a
 * matching user existed. A standalone main method prints a string reference-versus-equality
 * comparison and plays no part in the endpoint.
 */
package com.garraro.resource;

import com.garraro.resource.domain.User;
import com.garraro.resource.service.transactional.LexileLevelHistoryTService;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/en/jiade/")
public class JiaDe {
    private static final Logger log = LogManager.getLogger(JiaDe.class);

    @Autowired
    LexileLevelHistoryTService lexileLevelHistoryTService;

    @Autowired
    JdbcTemplate jdbcTemplate;



    @RequestMapping(path = "/jia", method = RequestMethod.GET)
    public boolean giveLexileMeasure(@RequestParam("phone") String phone,
                                     @RequestParam("ability") Integer ability) {

        // Only the uid and level columns are read from each row. If several users share the mobile
        // number, only the first row returned is used below.
        List<User> query = jdbcTemplate.query("select * from en_user where mobile = ?", (rs, rowNum) -> {
            User user = new User();
            user.setUid(rs.getString("uid"));
            user.setLevel(rs.getString("level"));
            return user;
        }, phone);
        // When no row matches the phone, this returns false and the service is never called.
        if (query.isEmpty()) {
            return false;
        }
        String uid=query.get(0).getUid();
        String levelCode=query.get(0).getLevel();
        // Every call passes the same evaluation id 1, age 10 and sem 100, so ability is the only
        // value the caller controls.
        int evaluationId=1;
        int age=10;
        int sem=100;

        lexileLevelHistoryTService.JiaDe(uid,levelCode,evaluationId,age,ability,sem);
        return true;

        }



    public static void main(String[] args) {
        String a=new String("123");
        String b=new String("123");

        // Prints false because the two new String objects are distinct references, then true
        // because equals compares their characters.
        System.out.println(a==b);
        System.out.println(a.equals(b));
    }
}
