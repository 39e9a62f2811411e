/*
 * Names three power-of-two integer values; FLAG_4096_DEPRECATED duplicates FLAG_4096.
 */
package com.qw.soul.permission;

public interface Constants {
    @Deprecated
    int FLAG_4096_DEPRECATED = 4096;
    int FLAG_4096 = 4096;
    int FLAG_2048 = 2048;
    int FLAG_1024 = 1024;
}
