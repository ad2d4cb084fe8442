package com.galtabex.vip.daylesson.model.bean

/**
 * 日历上一天的状态，决定这一天的背景和标记
 */
enum class DayState {
    /** 选中的那一天 */
    SELECT,
    /** 已过去、当天的课都学过了 */
    COMPLETE,
    /** 已过去、当天还有课没学 */
    NOT_COMPLETE,
    /** 还没到上课时间的有课日 */
    NOT_AT_TIME,
    /** 当天没有课 */
    NO_LESSON
}
