/*
 * Spring Boot application exposing four GET endpoints on a BaseController subclass: a plain
 * string, a string marked to skip result wrapping, a ResultWrapper built by toRes, and an optional
 * Date parameter echoed back.
 */
package cn.zalnenex.example;

import cn.zalnenex.tool.response.ResultWrapper;
import cn.zalnenex.web.annotation.IgnoredResultWrapper;
import cn.zalnenex.web.base.BaseController;

import java.util.Date;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 示例应用：starter 只经由自动配置加载
 **/
@SpringBootApplication
@RestController
public class ExampleApplication extends BaseController {
    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }

    @GetMapping("/hello")
    public String hello(@RequestParam String name) {
        return "hello " + name;
    }

    @IgnoredResultWrapper
    @GetMapping("/ping")
    public String ping() {
        return "pong";
    }

    /**
     * toRes is inherited from BaseController. The starter test expects n=0 to give code 500 and
     * n=1 code 200, both with null data.
     */
    @GetMapping("/rows")
    public ResultWrapper<Object> rows(@RequestParam int n) {
        return toRes(n);
    }

    @GetMapping("/date")
    public Date date(@RequestParam(required = false) Date d) {
        return d;
    }
}
