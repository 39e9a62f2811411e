/*
 * Holds the addresses of the mobile web pages as public static, non-final strings. resumeDetailUrl
 * alone ends with a slash, so whatever is appended becomes its last path segment. registerUrl sits
 * on a different host from the rest.
 */
package com.quavera.application.common;

public class ConstantWebUrl {
    public static String homeUrl = "https://m.hiring.example/home";
    public static String talentListUrl = "https://m.hiring.example/talent/list";
    public static String jobListUrl = "https://m.hiring.example/job/list";
    public static String interviewListUrl = "https://m.hiring.example/interview/list";
    public static String mineBaseUrl = "https://m.hiring.example/mine/base";
    public static String resumeListUrl = "https://m.hiring.example/resume/list";
    public static String resumeDetailUrl = "https://m.hiring.example/resume/detail/";
    public static String interviewCalendarUrl = "https://m.hiring.example/interview/calendar";
    public static String loginUrl = "https://m.hiring.example/login";
    public static String registerUrl = "https://s.hiring.example/register";
}
