/*
 * Three view contracts for course screens: one takes a lesson's video node list, one an excerpt
 * string, and one the class title, suitable text and teacher of a lesson detail.
 */
package com.pelleza.huabanapp.course.contract;

import com.pelleza.huabanapp.model.entity.UserInfoBean;
import com.pelleza.huabanapp.model.entity.VideoNodeBean;

import java.util.List;

import me.jessyan.art.mvp.IView;

public interface CourseContract {
    interface DetailView extends IView {
        void setData(List<VideoNodeBean> videoNodeBeans);
    }

    interface LessView extends IView {

        void setData(String excerpted);
    }
    interface LsnDetail extends IView {
        void setData(String classTitle, String suitable, UserInfoBean classTeacher);
    }

}
