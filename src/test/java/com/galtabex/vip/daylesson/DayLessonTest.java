/*
 * Drives the day-lesson screen end to end under Robolectric against the backend. A logged-in user
 * opens the screen from the course list. The test then checks the month header, the learned mark,
 * the calendar cell backgrounds, stepping back a month, choosing a single day, and opening a past
 * lesson's web player. Expected titles come from the backend's own dailyLessons answer, fetched by
 * lessonsOn, so the assertions follow whatever the backend serves. Learned records go into
 * LessonRecordStore before the screen opens, which is where the screen's marks are expected to
 * come from.
 */
package com.galtabex.vip.daylesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;

import com.galtabex.common.device.AppSession;
import com.galtabex.vip.AppHost;
import com.galtabex.vip.R;
import com.galtabex.vip.daylesson.ui.DayLessonActivity;
import com.galtabex.vip.home.ui.MainActivity;
import com.galtabex.vip.kotlin.vipClass.StudyHost;
import com.galtabex.vip.lesson.lessondetail.model.LessonRecordStore;
import com.galtabex.vip.play.onlineplay.ui.PlayActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import hirondelle.date4j.DateTime;

@RunWith(RobolectricTestRunner.class)
public class DayLessonTest {

    @BeforeClass
    public static void startBackend() {
        AppHost.backend();
    }

    @After
    public void leave() {
        // JUnit runs this even when an assertion fails, so whatever StudyHost.leave undoes is
        // undone before the next test starts.
        StudyHost.leave();
    }

    @Test
    public void calendarMarksTheDaysAndListsTheChosenDay() throws Exception {
        MainActivity main = StudyHost.myCourses("13800000001");
        LocalDate today = LocalDate.now(ZoneId.systemDefault());
        // This is the first day of the previous month. For example, on the 17th of a month it
        // gives the 1st of the month before, so plusDays(1) is the 2nd and plusDays(2) is the 3rd
        // of that month.
        LocalDate lastMonth = today.withDayOfMonth(1).minusMonths(1);
        JsonArray todays = lessonsOn(today);
        // The 2nd of last month. Every lesson on it is marked learned, so its cell should show the
        // finished background, while the 3rd has none marked and should show the undone one.
        JsonArray second = lessonsOn(lastMonth.plusDays(1));
        // watched before: today's first lesson and every lesson on the 2nd of last month
        learned(todays.get(0));
        for (JsonElement lesson : second) {
            learned(lesson);
        }

        // The course list's today_lesson view starts the day-lesson screen, and AppHost.follow
        // answers the activity that tap started.
        AppHost.tap(StudyHost.courseList(main).findViewById(R.id.today_lesson));
        Activity day = AppHost.follow(main);
        assertTrue(String.valueOf(day), day instanceof DayLessonActivity);
        // The titles load asynchronously, so waitFor's result is asserted; false means they never
        // all appeared.
        assertTrue(AppHost.waitFor(() -> AppHost.shown(day).containsAll(titles(todays))));
        // The header is the year, then 年, then the month number without a leading zero, then 月.
        assertTrue(AppHost.shown(day).contains(today.getYear() + "年" + today.getMonthValue() + "月"));
        assertTrue(AppHost.shown(day).contains("已学"));

        // Fetched before stepping back, so the wait below compares against the backend's titles
        // for the 1st of last month.
        List<String> first = titles(lessonsOn(lastMonth));
        // The retreat control takes a touch event and moves the calendar one month back, where the
        // list first shows the 1st's lessons.
        AppHost.touch(day.findViewById(R.id.retreat));
        assertTrue(AppHost.waitFor(() -> AppHost.shown(day).containsAll(first)));
        GridView calendar = day.findViewById(R.id.calendar_view);
        // The 2nd has all its lessons recorded, so it gets the finished drawable; the 3rd, with
        // nothing recorded, gets the undone one.
        assertEquals(R.drawable.day_lesson_ic_calendar_course_finish, background(calendar, lastMonth.plusDays(1)));
        assertEquals(R.drawable.day_lesson_ic_calendar_course_undone, background(calendar, lastMonth.plusDays(2)));

        // Touching the cell for the 2nd selects that day, so the list switches to that day's
        // lessons.
        int position = position(calendar, lastMonth.plusDays(1));
        AppHost.touch(calendar.getChildAt(position));
        assertTrue(AppHost.waitFor(() -> AppHost.shown(day).containsAll(titles(second))));
        // The 1st's titles must no longer all be shown, because the list now holds only the chosen
        // day.
        assertFalse(AppHost.shown(day).containsAll(first));
        assertTrue(AppHost.shown(day).contains("已学"));

        // a lesson of that day, long over, opens the web player on its page
        JsonObject studyRoom = null;
        // Keeps the last lesson of that day whose title ends with 自习直播间. If none matches,
        // studyRoom stays null and the tap below fails.
        for (JsonElement lesson : second) {
            studyRoom = lesson.getAsJsonObject().get("title").getAsString().endsWith("自习直播间") ? lesson.getAsJsonObject() : studyRoom;
        }
        // itemOf turns the found title view into its list row, so the tap lands on the row that
        // opens the player.
        AppHost.tap(AppHost.itemOf(AppHost.find(day.findViewById(R.id.lesson_list), studyRoom.get("title").getAsString())));
        Activity player = AppHost.follow(day);
        assertTrue(String.valueOf(player), player instanceof PlayActivity);
        WebView web = player.findViewById(R.id.player_webView);
        // The player should load the backend's static page named after the lesson id. For example,
        // lessonId 42 gives baseUrl followed by static/play/42.html.
        String page = AppHost.backend().baseUrl() + "static/play/" + studyRoom.get("lessonId").getAsString() + ".html";
        assertTrue(AppHost.waitFor(() -> page.equals(shadowOf(web).getLastLoadedUrl())));
        player.finish();
        AppHost.close(player);
    }

    /** The user's lessons on the day, as the backend answers for the day's month. */
    private static JsonArray lessonsOn(LocalDate date) throws Exception {
        ZoneId zone = ZoneId.systemDefault();
        // Month bounds in epoch milliseconds in the system zone: from local midnight on the 1st up
        // to local midnight on the 1st of the next month, so the query covers exactly the date's
        // month.
        long start = date.withDayOfMonth(1).atStartOfDay(zone).toInstant().toEpochMilli();
        long end = date.withDayOfMonth(1).plusMonths(1).atStartOfDay(zone).toInstant().toEpochMilli();
        JsonObject month = StudyHost.get("api/mycourse/dailyLessons?startTime=" + start + "&endTime=" + end);
        // Each entry's day is compared with the date's local midnight in milliseconds. A date with
        // no entry in the answer fails the test instead of returning an empty list.
        long dayStart = date.atStartOfDay(zone).toInstant().toEpochMilli();
        for (JsonElement item : month.getAsJsonArray("list")) {
            if (item.getAsJsonObject().get("day").getAsLong() == dayStart) {
                return item.getAsJsonObject().getAsJsonArray("dayLessonList");
            }
        }
        throw new AssertionError("no lessons on " + date);
    }

    private static List<String> titles(JsonArray lessons) {
        List<String> out = new ArrayList<>();
        for (JsonElement lesson : lessons) {
            out.add(lesson.getAsJsonObject().get("title").getAsString());
        }
        return out;
    }

    private static void learned(JsonElement lesson) {
        JsonObject item = lesson.getAsJsonObject();
        // Writes a learned record keyed by the logged-in uid, the lesson's courseId and its
        // numeric lessonId.
        LessonRecordStore.getInstance().saveRecord(AppSession.getLoginUid(), item.get("courseId").getAsString(),
                item.get("lessonId").getAsInt());
    }

    private static int position(GridView calendar, LocalDate date) {
        // The adapter's items are date4j DateTime values. Year and month are compared as well as
        // the day, so the same day number in another month never matches.
        for (int i = 0; i < calendar.getAdapter().getCount(); i++) {
            DateTime day = (DateTime) calendar.getAdapter().getItem(i);
            if (day.getYear() == date.getYear() && day.getMonth() == date.getMonthValue() && day.getDay() == date.getDayOfMonth()) {
                return i;
            }
        }
        throw new AssertionError("no " + date + " on the calendar");
    }

    /** The drawable the calendar's cell for the date shows behind its number. */
    private static int background(GridView calendar, LocalDate date) {
        View cell = calendar.getChildAt(position(calendar, date));
        // The cell's first child is taken as its ImageView. getCreatedFromResId gives the resource
        // the drawable came from, so cells are compared by resource id, not by pixels.
        return shadowOf(((ImageView) ((ViewGroup) cell).getChildAt(0)).getDrawable()).getCreatedFromResId();
    }
}
