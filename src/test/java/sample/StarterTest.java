/*
 * Boots a minimal application outside cn.zalnenex, with a controller mirroring the example app,
 * and drives it through MockMvc. It checks that plain results are wrapped in the {code, msg, data}
 * envelope and opted-out methods return raw. It also checks that ResultWrapper results are not
 * wrapped twice, and that Date parameters are parsed from request text and written back in the
 * configured pattern.
 */
package sample;

import cn.zalnenex.tool.response.ResultWrapper;
import cn.zalnenex.web.annotation.IgnoredResultWrapper;
import cn.zalnenex.web.base.BaseController;

import java.util.Date;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.annotation.Import;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultMatcher;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/**
 * The application lives outside cn.zalnenex, so the starter arrives by auto-configuration only.
 */
@SpringBootTest(classes = StarterTest.App.class)
@AutoConfigureMockMvc
class StarterTest {
    @SpringBootApplication
    @Import(DemoController.class)
    static class App {
    }

    @RestController
    static class DemoController extends BaseController {
        @GetMapping("/hello")
        public String hello(String name) {
            return "hello " + name;
        }

        @IgnoredResultWrapper
        @GetMapping("/ping")
        public String ping() {
            return "pong";
        }

        @GetMapping("/rows")
        public ResultWrapper<Object> rows(int n) {
            return toRes(n);
        }

        @GetMapping("/date")
        public Date date(@RequestParam(required = false) Date d) {
            return d;
        }
    }

    @Autowired
    private MockMvc mvc;

    /**
     * Builds an expected envelope compared as strict JSON, so any extra or missing field fails.
     * Data is pasted in verbatim, so callers pass a JSON literal such as "\"hello bob\"" or
     * "null".
     */
    private static ResultMatcher body(String code, String msg, String data) {
        return content().json("{\"code\":" + code + ",\"msg\":\"" + msg + "\",\"data\":" + data + "}", true);
    }

    @Test
    void plainReturnValueIsWrapped() throws Exception {
        mvc.perform(get("/hello?name=bob")).andExpect(body("200", "SUCCESS", "\"hello bob\""));
    }

    @Test
    void ignoredMethodReturnsRawBody() throws Exception {
        mvc.perform(get("/ping")).andExpect(content().string("pong"));
    }

    @Test
    void resultWrapperPassesThroughUnwrapped() throws Exception {
        // The n=0 and n=1 cases show that toRes chooses the envelope by its argument. They also
        // show that the returned ResultWrapper is sent as is rather than nested inside another
        // envelope.
        mvc.perform(get("/rows?n=0")).andExpect(body("500", "ERROR", "null"));
        mvc.perform(get("/rows?n=1")).andExpect(body("200", "SUCCESS", "null"));
    }

    @Test
    void dateParameterBindsAndIsWrittenBack() throws Exception {
        mvc.perform(get("/date?d=2024-03-05 10:11:12")).andExpect(body("200", "SUCCESS", "\"2024-03-05 10:11:12\""));
        // A bare date binds at midnight and is written back with a zero time. A blank value binds
        // to null, and unparseable text yields status 400.
        mvc.perform(get("/date?d=2024-03-05")).andExpect(body("200", "SUCCESS", "\"2024-03-05 00:00:00\""));
        mvc.perform(get("/date?d= ")).andExpect(body("200", "SUCCESS", "null"));
        mvc.perform(get("/date?d=junk")).andExpect(status().isBadRequest());
    }
}
