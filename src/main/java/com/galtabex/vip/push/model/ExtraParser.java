/*
 * Routes a push "action" to an app screen. The static block fills a table that maps each action
 * type string to a target activity and a Serializable extra class. startActionFrom looks up the
 * route and turns the action's untyped extra map into that class. It then starts the activity with
 * the bean under "action" and a page source under "page_from". The started screen reads the bean
 * back with parse. Action types with no route are dropped without starting anything.
 */
package com.galtabex.vip.push.model;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.galtabex.vip.common.ui.WebViewActivity;
import com.galtabex.vip.home.ui.MainActivity;
import com.galtabex.vip.homework.ui.HomeworkDetailActivity;
import com.galtabex.vip.homework.ui.MyHomeWorkListActivity;
import com.galtabex.vip.knowledge.ui.KnowledgeListActivity;
import com.galtabex.vip.mall.ui.ClassDetailActivity;
import com.galtabex.vip.myquestion.view.MyQuestionDetailActivity;
import com.galtabex.vip.push.model.bean.Action;
import com.galtabex.vip.push.model.bean.ActionClassDetailExtra;
import com.galtabex.vip.push.model.bean.ActionHomeWorksExtra;
import com.galtabex.vip.push.model.bean.ActionKnowledgeReviewExtra;
import com.galtabex.vip.push.model.bean.ActionMainExtra;
import com.galtabex.vip.push.model.bean.ActionQuestionExtra;
import com.galtabex.vip.push.model.bean.ActionUrlExtra;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ExtraParser {
    /**
     * Filled only by the static block at class load. register uses HashMap.put, so registering a
     * type a second time replaces its earlier route.
     */
    private static Map<String, ActionRoute> routes = new HashMap<>();

    static {
        register(ActionTypes.ACTION_MAIN, MainActivity.class, ActionMainExtra.class);
        register(ActionTypes.ACTION_LINK, WebViewActivity.class, ActionUrlExtra.class);
        register(ActionTypes.ACTION_QUESTION_ANSWERED, MyQuestionDetailActivity.class, ActionQuestionExtra.class);
        register(ActionTypes.ACTION_CLASS_DETAIL, ClassDetailActivity.class, ActionClassDetailExtra.class);
        register(ActionTypes.ACTION_HOMEWORKS, MyHomeWorkListActivity.class, ActionHomeWorksExtra.class);
        // Shares ActionHomeWorksExtra with ACTION_HOMEWORKS, so both screens get the same extra
        // bean shape.
        register(ActionTypes.ACTION_HOMEWORK_DETAIL, HomeworkDetailActivity.class, ActionHomeWorksExtra.class);
        register(ActionTypes.ACTION_REVIEW_REMIND, KnowledgeListActivity.class, ActionKnowledgeReviewExtra.class);
    }

    private static void register(String actionType, Class<? extends Activity> toActivity, Class<? extends Serializable> extraClass) {
        routes.put(actionType, new ActionRoute(toActivity, extraClass));
    }

    /**
     * Has no entry in routes, so startActionFrom ignores an action with this type.
     */
    public static final String DOWNLOAD_MANAGER_ACTION = "downloadmanager";

    /**
     * These values are matched against Action.action and are the keys of routes.
     */
    public interface ActionTypes {
        /**
         * 回到首页
         */
        String ACTION_MAIN = "main";

        /**
         * 打开链接
         */
        String ACTION_LINK = "link";

        /**
         * 作业答疑
         */
        String ACTION_QUESTION_ANSWERED = "questionAnswered";

        /**
         * 打开课程详情
         */
        String ACTION_CLASS_DETAIL = "classDetail";

        /**
         * 打开作业列表
         */
        String ACTION_HOMEWORKS = "homeworks";

        /**
         * 打开作业
         */
        String ACTION_HOMEWORK_DETAIL = "homeworkDetail";

        /**
         * 浏览提醒
         */
        String ACTION_REVIEW_REMIND = "review_remind";
    }

    /**
     * Returns whatever Serializable is stored under "action", cast to A without a check. It
     * returns null when the launching intent has no such extra.
     */
    public static <A> A parse(Activity from, Class<A> extraClass) {
        Intent intent = from.getIntent();
        if (intent.hasExtra("action")) {
            Serializable extra = intent.getSerializableExtra("action");
            return (A) extra;
        }
        return null;
    }

    public static void startAction(Activity from, Action action) {
        startActionFrom(from, action, null);
    }

    /**
     * Example: action "classDetail" with extra {"classId":5} starts ClassDetailActivity with an
     * ActionClassDetailExtra parsed from that map. An unknown action type or a null type gives a
     * null route and returns early.
     */
    public static void startActionFrom(Activity from, Action action, String pageFrom) {
        Gson gson = new GsonBuilder().create();
        ActionRoute route = routes.get(action.action);
        if (route == null) return;
        Class<? extends Activity> toActivity = route.activityClass;
        Serializable serializable = null;
        try {
            // The Gson round trip writes the Map to JSON and reads it into the route's bean class.
            // If that conversion throws JsonSyntaxException, it is only logged; serializable stays
            // null and the activity still starts.
            if (action.extra != null)
                serializable = gson.fromJson(gson.toJson(action.extra), routes.get(action.action).extraClass);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        if (toActivity != null) {
            Intent intent = new Intent(from, toActivity);
            intent.putExtra("action", serializable);
            // A null or empty pageFrom is sent as "4".
            intent.putExtra("page_from", TextUtils.isEmpty(pageFrom) ? "4" : pageFrom);
            from.startActivity(intent);
        }
    }

    public static void startActionJson(Activity from, String actionJson) {
        handleAction(from, actionJson, null);
    }

    /**
     * Malformed actionJson makes gson.fromJson throw. Unlike the extra conversion, that exception
     * is not caught here and reaches the caller.
     */
    public static void handleAction(Activity from, String actionJson, String pageFrom) {
        Gson gson = new GsonBuilder().create();
        Action action = gson.fromJson(actionJson, Action.class);
        startActionFrom(from, action, pageFrom);
    }

    /**
     * One immutable-by-convention pair per action type: the screen to open and the bean type its
     * extra is parsed into.
     */
    static class ActionRoute {
        public Class<? extends Activity> activityClass;
        public Class<? extends Serializable> extraClass;

        public ActionRoute(Class<? extends Activity> activityClass, Class<? extends Serializable> extraClass) {
            this.activityClass = activityClass;
            this.extraClass = extraClass;
        }
    }
}
