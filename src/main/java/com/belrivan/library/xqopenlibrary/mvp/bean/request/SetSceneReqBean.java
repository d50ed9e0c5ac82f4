/*
 * Request body for updating a scene: its id, image, name and task list, shaped like the sample in
 * the class comment. Without SerializedName annotations, the JSON keys follow the field names
 * under Gson's default naming.
 */
package com.belrivan.library.xqopenlibrary.mvp.bean.request;

import com.belrivan.library.xqopenlibrary.mvp.bean.SceneTaskBean;

import java.util.List;

public class SetSceneReqBean {

    /**
     * sceneId : 110001
     * sceneImg :
     * sceneName : 回家
     * sceneTask : [{"deviceId":"2369574","endTime":"23:00","mcCode":"0x0002","parame":"onOff=0&level=100","startTime":"15:00","taskName":"延迟10分钟"}]
     */

    private String sceneId;
    private String sceneImg;
    private String sceneName;
    /**
     * Holds the task list by reference; setSceneTask and getSceneTask neither copy nor null-check
     * it.
     */
    private List<SceneTaskBean> sceneTask;

    public String getSceneId() {
        return sceneId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public String getSceneImg() {
        return sceneImg;
    }

    public void setSceneImg(String sceneImg) {
        this.sceneImg = sceneImg;
    }

    public String getSceneName() {
        return sceneName;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public List<SceneTaskBean> getSceneTask() {
        return sceneTask;
    }

    public void setSceneTask(List<SceneTaskBean> sceneTask) {
        this.sceneTask = sceneTask;
    }
}
