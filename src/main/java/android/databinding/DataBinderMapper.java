/*
 * Resolves data-binding objects for the app's layouts by three table lookups. getLayoutId turns a
 * view tag string into a layout resource id. getDataBinder turns that id plus an inflated root
 * view into the matching binding by calling that binding type's static bind method.
 * convertBrIdToString maps a small integer id to its property name. No state is kept between
 * calls, so the methods can be called in any order; the only chaining is passing getLayoutId's
 * result into getDataBinder.
 */
package android.databinding;

import android.view.View;

class DataBinderMapper {
    final static int TARGET_MIN_SDK = 16;


    public DataBinderMapper() {
    }

    /**
     * Dispatches on the layout resource id, and each case hands the root view and component to the
     * bind method of the binding type written for that layout. An id with no case leaves ret null,
     * so callers get null rather than an exception for unknown layouts. The result is whatever
     * bind returns for that view.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Stays null unless a case below matches.
        ViewDataBinding ret = null;
        // Case labels must be compile-time constants, so this only compiles while these layout ids
        // are constant ints in the app's R class.
        switch(layoutId) {
            case com.belrivan.iot.znc.R.layout.activity_2_test:
                ret = com.belrivan.iot.znc.databinding.Activity2TestBinding.bind(view, bindingComponent);
                break;
            case com.belrivan.iot.znc.R.layout.activity_edit_scene:
                ret = com.belrivan.iot.znc.databinding.ActivityEditSceneBinding.bind(view, bindingComponent);
                break;
            case com.belrivan.iot.znc.R.layout.activity_information_editor:
                ret = com.belrivan.iot.znc.databinding.ActivityInformationEditorBinding.bind(view, bindingComponent);
                break;
            case com.belrivan.iot.znc.R.layout.adapter_fragment_device:
                ret = com.belrivan.iot.znc.databinding.AdapterFragmentDeviceBinding.bind(view, bindingComponent);
                break;
            case com.belrivan.iot.znc.R.layout.fragment_mine:
                ret = com.belrivan.iot.znc.databinding.FragmentMineBinding.bind(view, bindingComponent);
                break;
            case com.belrivan.iot.znc.R.layout.item_all_user:
                ret = com.belrivan.iot.znc.databinding.ItemAllUserBinding.bind(view, bindingComponent);
                break;
            case com.belrivan.iot.znc.R.layout.item_choose_device:
                ret = com.belrivan.iot.znc.databinding.ItemChooseDeviceBinding.bind(view, bindingComponent);
                break;
            case com.belrivan.iot.znc.R.layout.item_device_function:
                ret = com.belrivan.iot.znc.databinding.ItemDeviceFunctionBinding.bind(view, bindingComponent);
                break;
            case com.belrivan.iot.znc.R.layout.item_devices_edit_room:
                ret = com.belrivan.iot.znc.databinding.ItemDevicesEditRoomBinding.bind(view, bindingComponent);
                break;
            case com.belrivan.iot.znc.R.layout.item_rooms_manage:
                ret = com.belrivan.iot.znc.databinding.ItemRoomsManageBinding.bind(view, bindingComponent);
                break;
            case com.belrivan.iot.znc.R.layout.item_rooms_pics:
                ret = com.belrivan.iot.znc.databinding.ItemRoomsPicsBinding.bind(view, bindingComponent);
                break;
            case com.belrivan.iot.znc.R.layout.item_scene_list:
                ret = com.belrivan.iot.znc.databinding.ItemSceneListBinding.bind(view, bindingComponent);
                break;
            case com.belrivan.iot.znc.R.layout.item_scene_pics:
                ret = com.belrivan.iot.znc.databinding.ItemScenePicsBinding.bind(view, bindingComponent);
                break;
            case com.belrivan.iot.znc.R.layout.item_task:
                ret = com.belrivan.iot.znc.databinding.ItemTaskBinding.bind(view, bindingComponent);
                break;
            case com.belrivan.iot.znc.R.layout.item_user_list:
                ret = com.belrivan.iot.znc.databinding.ItemUserListBinding.bind(view, bindingComponent);
                break;
            case com.belrivan.iot.znc.R.layout.item_user_msg:
                ret = com.belrivan.iot.znc.databinding.ItemUserMsgBinding.bind(view, bindingComponent);
                break;
        }
        // Returns null when layoutId has no case, including 0, which is what getLayoutId returns
        // for an unknown tag.
        return ret;
    }

    /**
     * Overload for several root views. As written it returns null whatever the views and layoutId
     * are.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
        ViewDataBinding ret = null;
        return ret;
    }
    /**
     * Maps a root view tag such as "layout/item_task_0" to its layout resource id, and returns 0
     * when the tag is null or not recognised. The tag must match in full, including the "layout/"
     * prefix and the "_0" suffix, so "item_task" alone gives 0.
     */
    int getLayoutId(String tag) {
        // Checked first because tag.hashCode() below would throw on null.
        if (tag == null) {
            return 0;
        }
        // Switching on the hash picks the one candidate tag for this string without comparing it
        // against every known tag.
        final int code = tag.hashCode();
        switch(code) {
            // Each case confirms with equals, because different strings can share a hash. A tag
            // that reaches a case but fails equals breaks out and ends at return 0.
            case -1924259148: {
                if(tag.equals("layout/item_scene_pics_0")) {
                    return com.belrivan.iot.znc.R.layout.item_scene_pics;
                }
                break;
            }
            case -2038298135: {
                if(tag.equals("layout/item_scene_list_0")) {
                    return com.belrivan.iot.znc.R.layout.item_scene_list;
                }
                break;
            }
            case 1138378053: {
                if(tag.equals("layout/item_user_msg_0")) {
                    return com.belrivan.iot.znc.R.layout.item_user_msg;
                }
                break;
            }
            case -1658395304: {
                if(tag.equals("layout/item_devices_edit_room_0")) {
                    return com.belrivan.iot.znc.R.layout.item_devices_edit_room;
                }
                break;
            }
            case -1494479509: {
                if(tag.equals("layout/item_device_function_0")) {
                    return com.belrivan.iot.znc.R.layout.item_device_function;
                }
                break;
            }
            case 1778414152: {
                if(tag.equals("layout/item_choose_device_0")) {
                    return com.belrivan.iot.znc.R.layout.item_choose_device;
                }
                break;
            }
            case -1288023235: {
                if(tag.equals("layout/item_task_0")) {
                    return com.belrivan.iot.znc.R.layout.item_task;
                }
                break;
            }
            case 892496092: {
                if(tag.equals("layout/item_user_list_0")) {
                    return com.belrivan.iot.znc.R.layout.item_user_list;
                }
                break;
            }
            case 642517505: {
                if(tag.equals("layout/adapter_fragment_device_0")) {
                    return com.belrivan.iot.znc.R.layout.adapter_fragment_device;
                }
                break;
            }
            case 94206340: {
                if(tag.equals("layout/item_rooms_manage_0")) {
                    return com.belrivan.iot.znc.R.layout.item_rooms_manage;
                }
                break;
            }
            case 624905928: {
                if(tag.equals("layout/item_rooms_pics_0")) {
                    return com.belrivan.iot.znc.R.layout.item_rooms_pics;
                }
                break;
            }
            case -978359506: {
                if(tag.equals("layout/fragment_mine_0")) {
                    return com.belrivan.iot.znc.R.layout.fragment_mine;
                }
                break;
            }
            case -2009515013: {
                if(tag.equals("layout/activity_2_test_0")) {
                    return com.belrivan.iot.znc.R.layout.activity_2_test;
                }
                break;
            }
            case 808005857: {
                if(tag.equals("layout/item_all_user_0")) {
                    return com.belrivan.iot.znc.R.layout.item_all_user;
                }
                break;
            }
            case 445932188: {
                if(tag.equals("layout/activity_information_editor_0")) {
                    return com.belrivan.iot.znc.R.layout.activity_information_editor;
                }
                break;
            }
            case 1780409875: {
                if(tag.equals("layout/activity_edit_scene_0")) {
                    return com.belrivan.iot.znc.R.layout.activity_edit_scene;
                }
                break;
            }
        }
        // Reached when no case matched, or when the hash matched but equals failed.
        return 0;
    }

    /**
     * Looks up a name by its position in sKeys. For example, id 0 gives "_all", id 3 gives "fun"
     * and id 9 gives "user", while a negative id or id 10 or above gives null.
     */
    String convertBrIdToString(int id) {
        // Range check against the array length, which is 10 here, so out-of-range ids return null
        // instead of throwing ArrayIndexOutOfBoundsException.
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }
    /**
     * Holds the table in a nested class, so the array is only built when this class is first
     * loaded, on the first call to convertBrIdToString.
     */
    private static class InnerBrLookup {
        /**
         * Position is the id, so the order of these names fixes which id each name answers to.
         * Inserting or reordering entries changes the name returned for every later id.
         */
        static String[] sKeys = new String[]{
                "_all"
                ,"data"
                ,"device"
                ,"fun"
                ,"msg"
                ,"room"
                ,"scene"
                ,"string"
                ,"task"
                ,"user"};
    }
}
