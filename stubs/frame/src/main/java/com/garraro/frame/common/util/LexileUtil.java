// Stand-in for the framework library: Lexile measure helpers.
package com.garraro.frame.common.util;

public class LexileUtil {

    /** The Lexile measure as a whole number; a missing measure counts as 0. */
    public static int rawAbility2EnAbility(Integer ability) {
        return ability == null ? 0 : ability;
    }

    /** Lexile notation: 520 gives "520L", -100 gives "BR100L" (beginning reader). */
    public static String formatAbility(int ability) {
        return ability < 0 ? "BR" + (-ability) + "L" : ability + "L";
    }

    /** Whether levelCode is a higher level than originLevelCode (numeric level codes). */
    public static boolean higherLevel(String levelCode, String originLevelCode) {
        return Integer.parseInt(levelCode.trim()) > Integer.parseInt(originLevelCode.trim());
    }

    /** The relation id under which the stones spent to unlock a level's Lexile test are recorded. */
    public static String formartStoneOrderRelationId(String levelCode) {
        return "LEXILE_TEST_LEVEL_" + levelCode;
    }
}
