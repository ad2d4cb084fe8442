package com.galtabex.vip.putquestion.model

/**
 * 提交问题（/api/question/add）成功时返回的结果；调用方只关心是否提交成功
 */
class CommitResult
