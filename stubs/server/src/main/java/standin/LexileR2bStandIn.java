// Stand-in for the Lexile scoring service: the JSON-RPC "R2b" methods that LexileR2bScoreUtil posts to /v1/lexile/r2b.
package standin;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * Scores a test with a simple rule of its own; it knows no calibration of the forms:
 * <ul>
 * <li>every form counts as {@link #ITEMS} items centred on {@link #CENTER}: a score s (clamped to 0..ITEMS) gives
 * p = (s + 0.5) / (ITEMS + 1), the measure CENTER + SCALE * ln(p / (1 - p)) and its standard error
 * SCALE / sqrt(ITEMS * p * (1 - p)) (the half point keeps 0 and full scores finite);</li>
 * <li>R2b.rank [form, score]: that measure and error;</li>
 * <li>R2b.score [bPrior, sigmaPrior, numDays, form, score, age]: the prior, its error widened by {@link #DRIFT} per
 * day since, combined with the test's measure by inverse-variance weights; without a prior error it is R2b.rank.
 * The age is not used.</li>
 * </ul>
 * Answers {"result":{"b_new":..,"sigma_new":..},"error":null}, or a JSON-RPC error for an unknown method or bad params.
 */
@RestController
public class LexileR2bStandIn {

    static final int ITEMS = 10;
    static final double CENTER = 500;
    static final double SCALE = 200;
    static final double DRIFT = 1;

    @PostMapping("/v1/lexile/r2b")
    public Map<String, Object> r2b(@RequestBody Map<String, Object> request) {
        Object method = request.get("method");
        if (!"R2b.rank".equals(method) && !"R2b.score".equals(method)) {
            return answer(null, error(-32601, "Method not found"));
        }
        List<?> p = request.get("params") instanceof List ? (List<?>) request.get("params") : null;
        try {
            if ("R2b.rank".equals(method) && p != null && p.size() == 2 && p.get(0) != null) {
                return answer(measure(num(p.get(1))), null);
            }
            if ("R2b.score".equals(method) && p != null && p.size() == 6 && p.get(3) != null) {
                double[] test = measure(num(p.get(4)));
                if (p.get(1) == null || num(p.get(1)) <= 0) {
                    return answer(test, null);
                }
                double sigma = Math.hypot(num(p.get(1)), DRIFT * num(p.get(2)));
                double wPrior = 1 / (sigma * sigma);
                double wTest = 1 / (test[1] * test[1]);
                double b = (wPrior * num(p.get(0)) + wTest * test[0]) / (wPrior + wTest);
                return answer(new double[] {b, Math.sqrt(1 / (wPrior + wTest))}, null);
            }
        } catch (RuntimeException e) {
            // a param that is no number
        }
        return answer(null, error(-32602, "Invalid params"));
    }

    /** The measure and its standard error for a score on a form. */
    private static double[] measure(double score) {
        double p = (Math.max(0, Math.min(ITEMS, score)) + 0.5) / (ITEMS + 1);
        return new double[] {CENTER + SCALE * Math.log(p / (1 - p)), SCALE / Math.sqrt(ITEMS * p * (1 - p))};
    }

    private static double num(Object o) {
        return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o));
    }

    private static Map<String, Object> answer(double[] bSigma, Map<String, Object> error) {
        Map<String, Object> result = null;
        if (bSigma != null) {
            result = new LinkedHashMap<>();
            result.put("b_new", Math.round(bSigma[0]));
            result.put("sigma_new", Math.round(bSigma[1]));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("result", result);
        m.put("error", error);
        return m;
    }

    private static Map<String, Object> error(int code, String message) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("code", code);
        e.put("message", message);
        return e;
    }
}
