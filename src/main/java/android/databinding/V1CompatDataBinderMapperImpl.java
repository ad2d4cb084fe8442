/*
 * Turns a layout resource id and the root view inflated from it into the matching binding object,
 * and maps between the string tag stored on each root view and that layout id. getDataBinder reads
 * the view's tag and checks it against the expected "layout/<name>_0" string for the requested
 * layout. Only when the tag matches does it build the binding from the component and the view.
 * getLayoutId runs the same pairing in reverse, from tag to layout id. convertBrIdToString
 * resolves a numeric property id to its name through a static table that is filled once and then
 * only read.
 */
package android.databinding;

import android.util.SparseArray;
import android.view.View;

import com.galtabex.live.databinding.DialogEditDiscussBinding;
import com.galtabex.live.databinding.HotSpotListBinding;
import com.galtabex.live.databinding.AnnouncementBinding;
import com.galtabex.live.databinding.AnswerItemBinding;
import com.galtabex.live.databinding.PermissionDiedDialogBinding;
import com.galtabex.live.databinding.PermissionPreDialogBinding;
import com.galtabex.live.databinding.HotspotItemBinding;
import com.galtabex.live.databinding.LayoutLiveBinding;
import com.galtabex.live.databinding.LiveDiscussItemBinding;
import com.galtabex.live.databinding.MicPanelBinding;
import com.galtabex.live.databinding.ServerIpItemBinding;
import com.galtabex.live.databinding.ServerItemBinding;
import com.galtabex.live.databinding.LayoutStatisticalParentBinding;
import com.galtabex.vip.R;

/**
 * Each supported layout appears in both getDataBinder and getLayoutId, so adding or renaming a
 * layout means updating both switch statements with the same tag string and layout id, or the two
 * directions will disagree.
 */
class V1CompatDataBinderMapperImpl extends DataBinderMapper {
  public V1CompatDataBinderMapperImpl() {
  }

  /**
   * Returns a new binding only when layoutId is one of the thirteen listed layouts and the view's
   * tag matches it. For example, R.layout.layout_live with tag "layout/layout_live_0" yields a
   * LayoutLiveBinding, while the same id with tag "layout/layout_mic_panel_0" throws
   * IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Shared by every case, and each case reads it fresh from the view it was given.
    Object tag;
    // Case labels must be compile-time constants, so the R.layout fields used here have to be
    // constant ints for this switch to compile.
    switch(layoutId) {
      case  R.layout.dialog_edit_discuss:
        tag = view.getTag();
        // The null test comes before the string comparison so that a view with no tag fails with a
        // RuntimeException about the missing tag. Without it, the equals check would reject the
        // view as having an invalid tag and print the text null.
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // Calling equals on the literal rather than on tag keeps the check usable for tags that
        // are not strings. A non-String tag such as an Integer simply compares unequal and is
        // rejected here.
        if (!"layout/dialog_edit_discuss_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_edit_discuss is invalid. Received: " + tag);
        }
        // Construction happens only after both checks pass, so a binding is never built over a
        // view whose tag names a different layout.
        return new DialogEditDiscussBinding(component, view);
      case  R.layout.hotspot_list:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/hotspot_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for hotspot_list is invalid. Received: " + tag);
        }
        return new HotSpotListBinding(component, view);
      // The binding class name need not mirror the layout name: layout_announcement maps to
      // AnnouncementBinding, so the pairing is fixed by these case bodies and not derived from the
      // name.
      case  R.layout.layout_announcement:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/layout_announcement_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_announcement is invalid. Received: " + tag);
        }
        return new AnnouncementBinding(component, view);
      case  R.layout.layout_answer_item:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/layout_answer_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_answer_item is invalid. Received: " + tag);
        }
        return new AnswerItemBinding(component, view);
      case  R.layout.layout_dialog_permission_died:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/layout_dialog_permission_died_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_dialog_permission_died is invalid. Received: " + tag);
        }
        return new PermissionDiedDialogBinding(component, view);
      case  R.layout.layout_dialog_permission_pre:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/layout_dialog_permission_pre_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_dialog_permission_pre is invalid. Received: " + tag);
        }
        return new PermissionPreDialogBinding(component, view);
      case  R.layout.layout_hotspot_item:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/layout_hotspot_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_hotspot_item is invalid. Received: " + tag);
        }
        return new HotspotItemBinding(component, view);
      case  R.layout.layout_live:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/layout_live_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_live is invalid. Received: " + tag);
        }
        return new LayoutLiveBinding(component, view);
      case  R.layout.layout_live_discuss_item:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/layout_live_discuss_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_live_discuss_item is invalid. Received: " + tag);
        }
        return new LiveDiscussItemBinding(component, view);
      case  R.layout.layout_mic_panel:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/layout_mic_panel_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_mic_panel is invalid. Received: " + tag);
        }
        return new MicPanelBinding(component, view);
      case  R.layout.layout_server_ip_item:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/layout_server_ip_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_server_ip_item is invalid. Received: " + tag);
        }
        return new ServerIpItemBinding(component, view);
      case  R.layout.layout_server_item:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/layout_server_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_server_item is invalid. Received: " + tag);
        }
        return new ServerItemBinding(component, view);
      case  R.layout.layout_statistical_parent:
        tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/layout_statistical_parent_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_statistical_parent is invalid. Received: " + tag);
        }
        return new LayoutStatisticalParentBinding(component, view);
    }
    // Reached for any layoutId not listed above. Callers receive null rather than an exception, so
    // an unknown layout can be told apart from a known layout with a bad tag.
    return null;
  }

  /**
   * Ignores its arguments and returns null for every layout id, so none of the layouts above can
   * be bound from an array of root views through this mapper.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId)  {
    return null;
  }

  /**
   * Inverse of getDataBinder's tag check: each tag string accepted there maps back here to the
   * same layout id. Anything else, including null, yields 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A string switch calls hashCode on its argument, so a null tag would throw
    // NullPointerException without this early return.
    if (tag == null) {
      return 0;
    }
    // Case order differs from getDataBinder but has no effect, since every tag string is distinct.
    switch((tag)) {
      case "layout/layout_dialog_permission_pre_0":
        return R.layout.layout_dialog_permission_pre;
      case "layout/layout_mic_panel_0":
        return R.layout.layout_mic_panel;
      case "layout/layout_live_0":
        return R.layout.layout_live;
      case "layout/layout_live_discuss_item_0":
        return R.layout.layout_live_discuss_item;
      case "layout/layout_announcement_0":
        return R.layout.layout_announcement;
      case "layout/layout_hotspot_item_0":
        return R.layout.layout_hotspot_item;
      case "layout/layout_server_item_0":
        return R.layout.layout_server_item;
      case "layout/layout_server_ip_item_0":
        return R.layout.layout_server_ip_item;
      case "layout/layout_answer_item_0":
        return R.layout.layout_answer_item;
      case "layout/hotspot_list_0":
        return R.layout.hotspot_list;
      case "layout/dialog_edit_discuss_0":
        return R.layout.dialog_edit_discuss;
      case "layout/layout_statistical_parent_0":
        return R.layout.layout_statistical_parent;
      case "layout/layout_dialog_permission_died_0":
        return R.layout.layout_dialog_permission_died;
      default:
        break;
    }
    // Unknown tags, such as one ending in _1 rather than _0, fall through to 0, the same value
    // returned for a null tag.
    return 0;
  }

  /**
   * Resolves a property id to its name; for example, localId 5 gives "data" and 28 gives
   * "viewModel".
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a key that was never put, so an id above 91 or below 0
    // comes back as a null name that callers must allow for.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holding the table in a nested class defers filling it until convertBrIdToString first touches
   * sKeys. Java initializes a class, and runs its static block, only on first active use.
   */
  private static class InnerBrLookup {
    /**
     * Keyed by property id; SparseArray stores int keys directly without boxing them to Integer.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>();

    static {
      // Ids run consecutively from 0 to 91 with one name each, so the table holds 92 entries once
      // this block finishes.
      sKeys.put(0, "_all");
      sKeys.put(0, "_all");
      sKeys.put(1, "useOldPdf");
      sKeys.put(2, "maxTime");
      sKeys.put(3, "showLock");
      sKeys.put(4, "selectedHotSpot");
      sKeys.put(5, "data");
      sKeys.put(6, "loging");
      sKeys.put(7, "micModel");
      sKeys.put(8, "showError");
      sKeys.put(9, "hideAnswerPanel");
      sKeys.put(10, "text");
      sKeys.put(11, "selected");
      sKeys.put(12, "vModel");
      sKeys.put(13, "showFloatTimeBar");
      sKeys.put(14, "hideControll");
      sKeys.put(15, "mute");
      sKeys.put(16, "showHotSpot");
      sKeys.put(17, "pause");
      sKeys.put(18, "isPlayBack");
      sKeys.put(19, "showPPTDownloading");
      sKeys.put(20, "maxDelay");
      sKeys.put(21, "showPPTLoading");
      sKeys.put(22, "isFastForward");
      sKeys.put(23, "showServers");
      sKeys.put(24, "showMore");
      sKeys.put(25, "clipStart");
      sKeys.put(26, "showAnswer");
      sKeys.put(27, "selectCount");
      sKeys.put(28, "viewModel");
      sKeys.put(29, "pptPage");
      sKeys.put(30, "hotspot");
      sKeys.put(31, "showLiveOver");
      sKeys.put(32, "onlineNum");
      sKeys.put(33, "title");
      sKeys.put(34, "gag");
      sKeys.put(35, "speed");
      sKeys.put(36, "delayedPort");
      sKeys.put(37, "showBuffering");
      sKeys.put(38, "showSpeedBar");
      sKeys.put(39, "playTime");
      sKeys.put(40, "showReplay");
      sKeys.put(41, "teacherName");
      sKeys.put(42, "teacherOnline");
      sKeys.put(43, "seeking");
      sKeys.put(44, "socketMode");
      sKeys.put(45, "currServer");
      sKeys.put(46, "lockPlayer");
      sKeys.put(47, "showVideo");
      sKeys.put(48, "hideServers");
      sKeys.put(49, "progress");
      sKeys.put(50, "time");
      sKeys.put(51, "hasPPT");
      sKeys.put(52, "discuss");
      sKeys.put(53, "systemLocation");
      sKeys.put(54, "shared");
      sKeys.put(55, "flag");
      sKeys.put(56, "totalBrain");
      sKeys.put(57, "titleData");
      sKeys.put(58, "storageLocation");
      sKeys.put(59, "downloadingCount");
      sKeys.put(60, "reloadData");
      sKeys.put(61, "enabled");
      sKeys.put(62, "content");
      sKeys.put(63, "storageName");
      sKeys.put(64, "gestureForword");
      sKeys.put(65, "qqVisible");
      sKeys.put(66, "course");
      sKeys.put(67, "queueBtnEnable");
      sKeys.put(68, "value");
      sKeys.put(69, "gestureForwordStr");
      sKeys.put(70, "isShowEmpty");
      sKeys.put(71, "isPlaying");
      sKeys.put(72, "presenter");
      // viewmodel here and viewModel at id 28 differ only in case, yet they are separate entries
      // with separate ids.
      sKeys.put(73, "viewmodel");
      sKeys.put(74, "showMediaController");
      sKeys.put(75, "editable");
      sKeys.put(76, "hasDownloadingQueue");
      sKeys.put(77, "totalTime");
      sKeys.put(78, "lesson");
      sKeys.put(79, "errorMessage");
      sKeys.put(80, "imageItem");
      sKeys.put(81, "gestureVisible");
      sKeys.put(82, "qqString");
      sKeys.put(83, "currentTime");
      sKeys.put(84, "emptyStr");
      sKeys.put(85, "showShareBtn");
      sKeys.put(86, "freeBrain");
      sKeys.put(87, "position");
      sKeys.put(88, "downloadStatus");
      sKeys.put(89, "showMsg");
      sKeys.put(90, "selectedLocation");
      // 91 is the highest id in the table, so a property id above it has no name here.
      sKeys.put(91, "showImg");
    }
  }
}
