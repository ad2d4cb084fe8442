/*
 * Drives the online lesson screen: onCreate fetches the play URL and passes it to the view,
 * watches for headset unplugging to pause the page player, and installs an empty comment list.
 * Comments travel from the page through onCommentsReceived onto the handler and into
 * mergeComments, which merges, removes duplicates, sorts, trims the list to 20 and schedules
 * MSG_REFRESH_COMMENTS. handleMessage then asks the page for comments again, which forms a polling
 * loop about every 1.5 s that clearComments stops. Progress reporting lazily creates one uploader
 * and reuses it afterwards, and online-count requests go out one at a time through
 * scheduleOnlineNumRequest.
 */
package com.galtabex.vip.play.onlineplay.presenter;

import android.databinding.ViewDataBinding;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.BaseAdapter;

import com.jaldavio.superadapter.base.ItemHolder;
import com.jaldavio.superadapter.databinding.DataBindingAdapter;
import com.google.gson.Gson;
import com.galtabex.library.file.Logger2;
import com.galtabex.vip.KcApplication;
import com.galtabex.vip.R;
import com.galtabex.vip.common.HeadSetManager;
import com.galtabex.vip.common.ServerTime;
import com.galtabex.vip.common.model.playprogress.OnlineProgressUploader;
import com.galtabex.vip.common.network.ParamsFactory;
import com.galtabex.vip.common.network.base.ApiService;
import com.galtabex.vip.common.network.base.SuperRetrofit;
import com.galtabex.vip.databinding.DiscussItemBinding;
import com.galtabex.vip.play.onlineplay.model.OnlinePlayModel;
import com.galtabex.vip.play.onlineplay.model.OnlinePlayModelImpl;
import com.galtabex.vip.play.onlineplay.model.bean.DiscussBean;
import com.galtabex.vip.play.onlineplay.model.bean.DiscussList;
import com.galtabex.vip.play.onlineplay.model.bean.LivePlayUrl;
import com.galtabex.vip.play.onlineplay.model.bean.OnlineNumBean;
import com.galtabex.vip.play.onlineplay.ui.OnlinePlayView;
import com.galtabex.vip.util.AppPrefs;
import com.galtabex.vip.util.ToastUtil;
import com.xiaomai.environmentswitcher.EnvironmentSwitcher;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 功能描述：直播和录播界面的表示模型
 *
 *
 */
public class OnlinePlayerPresenter extends AbsPlayerPresenter {
    private static final String TAG5 = "OnlinePlayerPresenter";

    // Handler多会事件
    private static final int MSG_REFRESH_COMMENTS = 0x01;
    /**
     * handleMessage does not reschedule this message, so each online-count request needs its own
     * scheduleOnlineNumRequest call.
     */
    private static final int MSG_REFRESH_ONLINE_NUM = 0x02;

    // 监听评论更新的间隔时间
    private static final long COMMENT_REFRESH_DELAY_MS = 1500;

    // 监听人数更新的间隔时间
    private static final long ONLINE_NUM_INTERVAL_MS = 5 * 1000;

    // 列表最多保存的评论数
    private static final int MAX_COMMENTS = 20;

    /**
     * Created on the first reportProgress call with the lesson type and position current at that
     * moment; later setPosition calls do not reach an existing uploader.
     */
    private OnlineProgressUploader progressReporter;

    private HeadSetManager helper;
    /**
     * Stays null until the URL request succeeds with a non-null body; refreshPlayer depends on it.
     */
    private LivePlayUrl livePlayUrl;
    private long position;

    @Override
    public OnlinePlayModel getModel() {
        // Each call builds a new OnlinePlayModelImpl through createModel rather than returning a
        // cached one.
        return createModel();
    }

    public OnlinePlayerPresenter(OnlinePlayView view) {
        super(view);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // super.onCreate may already have finished the activity without ending this method, so
        // this return stops setup when the lesson is missing.
        if (getLesson() == null && getActivity() != null){
            getActivity().finish();
            return;
        }
        ((OnlinePlayView) getView()).loadUrl(getLesson().getLessonName());
        //加载URL信息
        ApiService playRequest = SuperRetrofit.getRequest();
        Logger2.logInfoWithTag(TAG5, "finishCreateView");
        // On success with a body the URL is stored and shown; a null body or an error falls back
        // to showPlayPage.
        SuperRetrofit.sendRequestCall(playRequest.getLivePlayUrl(ParamsFactory.lessonIdParams(getLesson().getLessonId())), this, new SuperRetrofit.ResultCallback<LivePlayUrl>() {
            @Override
            public void onSuccess(LivePlayUrl livePlayUrl) {
                Logger2.logInfoWithTag(TAG5, "onSuccess presenter = " + OnlinePlayerPresenter.this);
                if (livePlayUrl != null) {
                    OnlinePlayerPresenter.this.livePlayUrl = livePlayUrl;
                    ((OnlinePlayView) getView()).setPlayUrl(OnlinePlayerPresenter.this.livePlayUrl);
                    ((OnlinePlayView) getView()).setPlaying(OnlinePlayerPresenter.this.livePlayUrl.getNeedShowShareButton());
                } else {
                    ((OnlinePlayView) getView()).showPlayPage();
                }
            }

            @Override
            public void onError(int code, String message) {
                ((OnlinePlayView) getView()).showPlayPage();
            }
        });

        // On unplug the view is handed a javascript: URL that pauses the page player; plugging
        // back in does nothing, and onDestroy releases the listener.
        helper = new HeadSetManager(getActivity(), new HeadSetManager.Listener() {
            @Override
            public void onHeadSetOut() {
                ((OnlinePlayView) getView()).showErrorMessage("javascript:window.duobeiyunMobilePlaybackSDK.pause()");
            }

            @Override
            public void onHeadSetIn() {

            }
        });

        //初始化评论列表
        List<DiscussBean> commentsWithTime = new ArrayList<>();
        // mergeComments and clearComments later edit the list returned by getData in place and
        // then notify the adapter.
        commentAdapter.setData(commentsWithTime);

    }

    /**
     * 重新webview的播放器
     */
    public void refreshPlayer() {
        // A refresh needs both an attached view and a URL from an earlier successful request;
        // otherwise only a toast appears.
        if (isViewAttached() && livePlayUrl != null) {
            ((OnlinePlayView) getView()).setPlayUrl(livePlayUrl);
        } else {
            ToastUtil.showTextToast(KcApplication.instance.getAppContext(), "刷新失败，请重试");
        }
    }

    @Override
    protected void onDestroy() {
        if (helper != null) {
            helper.release();
        }
        super.onDestroy();
    }


    //上报播放进度
    public void reportProgress(String progress) {
        String lessonType = "playback";
        // The switch throws NullPointerException when getFrom returns null. "live" maps to live,
        // "Playback" maps to playback, and any other value keeps the playback default.
        switch (getFrom()) {
            case "live":
                lessonType = "live";
                break;
            case "Playback":
                lessonType = "playback";
                break;
        }
        if (progressReporter == null) {
            // Integer.parseInt requires a numeric lesson id.
            progressReporter = new OnlineProgressUploader((OnlinePlayView) getView(), lessonType, Integer.parseInt(getLesson().getLessonId()), position);
        } else {
            // Later calls reuse the existing uploader and only reset its timer.
            progressReporter.resetTimer();
        }
        progressReporter.uploadProgress(progress);
    }

    //停止上报进度
    public void stopProgressReport() {
        if (progressReporter != null) {
            progressReporter.stopUpload();
        }
    }

    public long getPosition() {
        return position;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    //-----------------------------------------------------------------------------------
    // 模块： 抽离的sdk
    //-----------------------------------------------------------------------------------

    private Gson gson = new Gson();


    public OnlinePlayModel createModel() {
        return new OnlinePlayModelImpl(this);
    }

    /**
     * 评论ListView的适配器
     */
    private DataBindingAdapter<DiscussBean> commentAdapter = new DataBindingAdapter<DiscussBean>(getActivity()) {
        @Override
        public ItemHolder<DiscussBean, ViewDataBinding> getHolder(int i) {
            return new ItemHolder<DiscussBean, ViewDataBinding>() {
                @Override
                public void bindData(DiscussBean item, ViewDataBinding binding, int position) {
                    if (item == null) {
                        return;
                    }

                    DiscussItemBinding itemBinding = (DiscussItemBinding) binding;

                    itemBinding.tvNickname.setText(item.nickname);
                    itemBinding.tvContent.setText(item.content);
                    // The timestamp is read as milliseconds since the epoch and shown as a 24-hour
                    // hour:minute in local time.
                    String show_time = (String) DateFormat.format("kk:mm", new Date(item.timestamp));
                    itemBinding.tvTime.setText(show_time);

                    if (item.role == null) {
                        itemBinding.ivRole.setVisibility(View.GONE);
                    } else {
                        // Role 1 shows the teacher icon and role 4 shows the assistant icon; a
                        // null role or any other value hides the icon.
                        switch (item.role) {
                            case 1:
                                itemBinding.ivRole.setImageResource(R.drawable.ic_live_talking_teacher);
                                itemBinding.ivRole.setVisibility(View.VISIBLE);
                                break;
                            case 4:
                                itemBinding.ivRole.setImageResource(R.drawable.ic_live_talking_assistant);
                                itemBinding.ivRole.setVisibility(View.VISIBLE);
                                break;
                            default:
                                itemBinding.ivRole.setVisibility(View.GONE);
                                break;
                        }
                    }
                }

                @Override
                public int getLayoutId() {
                    return R.layout.layout_discuss_item;
                }

                @Override
                public void attachView(ViewDataBinding binding) {
                }
            };
        }
    };


    public BaseAdapter getAdapter() {
        return commentAdapter;
    }

    /**
     * 评论更新的回调
     */
    public boolean onCommentsReceived(String res) {
        // Parsing happens on the caller's thread and the merge is posted to the handler, so list
        // edits and adapter notifications run on the handler's thread. The method returns true
        // regardless of what was parsed.
        final DiscussList list = gson.fromJson(res, DiscussList.class);

        getHandler().post(new Runnable() {
            @Override
            public void run() {
                mergeComments(list);
            }
        });

        return true;
    }

    /**
     * 评论更新的结果
     *
     * @param commentList 评论列表
     */
    public boolean mergeComments(DiscussList commentList) {
        // 再次获取评论列表
        getHandler().sendEmptyMessageDelayed(MSG_REFRESH_COMMENTS, COMMENT_REFRESH_DELAY_MS);

        // 取列表内容
        if (commentList == null) {
            return false;
        }
        // A missing comment array is treated as an empty batch.
        List<DiscussBean> commentsReceived = commentList.comments != null ? commentList.comments : new ArrayList<DiscussBean>();
        List<DiscussBean> m_commentsWithTime = commentAdapter.getData();
        // 如果是首次评论的时候，清空原有的list
        if (commentList.init) {
            m_commentsWithTime.clear();
        }

        // 给每个评论加上时间戳，与评论中的时间戳可能存在差异
        long now = ServerTime.getServerTime();
        for (DiscussBean comment : commentsReceived) {
            // Every comment in one batch gets the same server time, so the batch sorts after
            // earlier batches and by its own timestamps within the batch.
            comment.updateTime = now;
        }

        // 把拉取的新评论添加到旧评论集合中
        m_commentsWithTime.addAll(commentsReceived);

        // 去除重复的评论
        Set<DiscussBean> set = new HashSet<>();
        // Duplicate removal relies on DiscussBean's equals and hashCode; the HashSet loses the
        // order, and the sort below rebuilds it.
        set.addAll(m_commentsWithTime);
        m_commentsWithTime.clear();
        m_commentsWithTime.addAll(set);

        // 排序
        Collections.sort(m_commentsWithTime, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareComments((DiscussBean) o1, (DiscussBean) o2);
            }

            // Sorts ascending by updateTime and then by timestamp. For example, A(100, 5), B(100,
            // 3) and C(90, 9) end up in the order C, B, A.
            public int compareComments(DiscussBean o1, DiscussBean o2) {
                if (o1.updateTime == o2.updateTime) {
                    if (o1.timestamp == o2.timestamp) return 0;
                    else if (o1.timestamp > o2.timestamp) return 1;
                    else return -1;
                } else {
                    return (o1.updateTime > o2.updateTime) ? 1 : -1;
                }
            }
        });

        // 删除旧的评论
        while (m_commentsWithTime.size() > MAX_COMMENTS) {
            m_commentsWithTime.remove(0);
        }

        commentAdapter.notifyDataSetChanged();
        ((OnlinePlayView) getView()).hidePlayPage();

        return true;
    }

    public void clearComments() {
        // Passing null to removeCallbacksAndMessages drops every pending message, so both the
        // comment loop and any pending online-count request stop until they are scheduled again.
        commentAdapter.getData().clear();
        commentAdapter.notifyDataSetChanged();
        getHandler().removeCallbacksAndMessages(null);
    }

    public boolean addComment(DiscussBean comment) {
        // Wraps the single comment so it goes through the same merge, dedup, sort and trim path as
        // polled comments.
        DiscussList discussList = new DiscussList();
        ArrayList<DiscussBean> comments = new ArrayList<>();
        comments.add(comment);
        discussList.comments = comments;
        return mergeComments(discussList);
    }

    public void sendComment(String content){
        // 评论内容作为JS字符串字面量转义后再拼接
        ((OnlinePlayView) getView()).showErrorMessage("javascript:window.setCourseCommentFromNative(" + JSONObject.quote(content) + ")");
        DiscussBean comment = new DiscussBean();
        comment.timestamp = ServerTime.getServerTime();
        comment.updateTime = ServerTime.getServerTime();
        comment.content = content;
        // The author nickname comes from the stored login nickname, not from the page.
        comment.nickname = AppPrefs.getString("login_nickname");
        List commentdList = commentAdapter.getData();
        if (commentdList != null && !commentdList.isEmpty()) {
            DiscussBean last = (DiscussBean) commentdList.get(commentdList.size() - 1);
            comment.updateTime = last.updateTime + 1;
        }
        // Merging also schedules another comment pull, as every mergeComments call does.
        addComment(comment);
    }

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_REFRESH_COMMENTS:
                // Removing the pending copy before sending a new one leaves a single refresh
                // queued from this path, and then the page is asked for comments.
                getHandler().removeMessages(MSG_REFRESH_COMMENTS);
                getHandler().sendEmptyMessageDelayed(MSG_REFRESH_COMMENTS, COMMENT_REFRESH_DELAY_MS);
                ((OnlinePlayView) getView()).showErrorMessage("javascript:window.getCourseCommentFromNative()");
                break;
            case MSG_REFRESH_ONLINE_NUM:
                ((OnlinePlayView) getView()).showErrorMessage("javascript:window.getCourseOnlineNumFromNative()");
                break;
        }

    }

    /**
     * 监听在线人数变化
     */
    public void scheduleOnlineNumRequest() {
        if ("live".equals(getFrom())) {
            // Only live lessons poll the count; each call queues one request 5 s later.
            getHandler().sendEmptyMessageDelayed(MSG_REFRESH_ONLINE_NUM, ONLINE_NUM_INTERVAL_MS);
        }
    }

    /**
     * 人数更新的结果
     */
    public int onOnlineNumReceived(String res) {
        // An unparsable or empty reply gives a count of 0, and each reply sets the view to full
        // screen.
        OnlineNumBean onlineNumBean = gson.fromJson(res, OnlineNumBean.class);
        ((OnlinePlayView) getView()).setFullScreen(true, true);
        return onlineNumBean == null ? 0 : onlineNumBean.num;
    }

    public boolean isLive() {
        String from = getFrom();
        // Unlike the switch in reportProgress, this check tolerates a null or empty source.
        return !TextUtils.isEmpty(from) && from.equals("live");
    }

    public boolean hasComments() {
        return !commentAdapter.getData().isEmpty();
    }


    public int getWsType2() {
        return getLesson().getWsType();
    }



    public String getShareUrl() {

        // Built as the share environment base plus the lesson path; for example, lesson id 42
        // gives base + "/act/live/42.html".
        return EnvironmentSwitcher.getShareEnvironment(KcApplication.instance, false) + "/act/live/" + getLesson().getLessonId() + ".html";

    }

    public String getCourseTitle2() {
        return getLesson().getCourseTitle();
    }
}
