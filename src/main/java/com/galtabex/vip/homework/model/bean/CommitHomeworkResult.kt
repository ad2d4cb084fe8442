package com.galtabex.vip.homework.model.bean

/**
 * 提交作业（/api/task/reply）成功时返回的结果；调用方只关心是否提交成功
 */
class CommitHomeworkResult
