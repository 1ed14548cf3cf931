/*
 * Turns typed command strings into persisted settings for the backend environment, the log switch
 * and a dev branch number, all stored through SPUtils. Each setter accepts only its known command
 * strings and ignores anything else, and the matching getter reads the stored value back. Nothing
 * here applies a setting itself. Environment commands are matched after trimming and lowercasing,
 * while log commands must match exactly.
 */
package com.galderen.vcinemalibrary.utils;

import android.text.TextUtils;
import android.widget.Toast;

import com.galderen.vcinemalibrary.base.BaseApplication;

public class EnvChangeUtil {
    //将线上环境改为测试环境
    public static final String INPUT_DEV_ENV = "thou://env?mode=1";
    //将线上环境改为灰度环境
    public static final String INPUT_BETA_ENV = "thou://env?mode=2";
    //将环境改为线上环境
    public static final String INPUT_RELEASE_ENV = "thou://env?mode=0";
    //对当前存储环境进行赋值key
    public static final String CUR_ENV_STATE = "CUR_ENV_STATE";
    //对当前环境进行赋值value
    public static final String DEV_ENV = "debug";
    public static final String BETA_ENV = "beta";
    public static final String RELEASE_ENV = "release";
    //启动全局环境判断值
    public static final String GLOBAL_ENV = "thou://env?mode=";
    //开启日志关键字
    public static final String INPUT_OPEN_LOG = "thou://config?log=1" ;
    //关闭日志关键字
    public static final String INPUT_CLOSE_LOG = "thou://config?log=0";
    //存储日志开启关键字
    public static final String CUR_LOG_STATE = "CUR_LOG_STATE";
    //记录开启日志赋值
    public static final String OPEN_LOG = "1";
    //记录关闭日志赋值
    public static final String CLOSE_LOG = "0";
    //日志输入全部关键字
    public static final String GLOBAL_LOG = "thou://config?log=";
    //存储用户设置的分支号码key
    public static final String HOST_DEV_BRANCH = "HOST_DEV_BRANCH";
    //存储DEV分支号码值
    public static final String HOST_DEV_BRANCH_NUM = "dev_branch:";
    private static final String logTag = EnvChangeUtil.class.getSimpleName();

    /**
     * 切换环境方法
     */
    public static void setCurEnvState(String state){
        if(TextUtils.isEmpty(state)){
            return;
        }
        if(state.trim().toLowerCase().equals(INPUT_DEV_ENV)){
            SPUtils.getInstance().saveString(CUR_ENV_STATE,DEV_ENV);
        }
        if(state.trim().toLowerCase().equals(INPUT_BETA_ENV)){
            SPUtils.getInstance().saveString(CUR_ENV_STATE,BETA_ENV);
        }
        if(state.trim().toLowerCase().equals(INPUT_RELEASE_ENV)){
            SPUtils.getInstance().saveString(CUR_ENV_STATE,RELEASE_ENV);
        }
    }

    /**
     * 获取当前环境方法
     */
    public static String getCurEnv(){
        String sp_curEnv = SPUtils.getInstance().getString(CUR_ENV_STATE);
        return sp_curEnv;
    }

    /**
     * 记录日志开启方法
     */
    public static void setCurLogState(String state){
        if(TextUtils.isEmpty(state)){
            return;
        }
        // Compared without trimming or lowercasing, so input with spaces or uppercase letters is
        // ignored.
        if(state.equals(INPUT_CLOSE_LOG)){
            SPUtils.getInstance().saveString(CUR_LOG_STATE,CLOSE_LOG);
        }
        if(state.equals(INPUT_OPEN_LOG)){

            SPUtils.getInstance().saveString(CUR_LOG_STATE,OPEN_LOG);
        }
    }

    /**
     * 获取当前日志状态
     */
    public static String getCurLogState(){
       String sp_curLogState =  SPUtils.getInstance().getString(CUR_LOG_STATE);
        return sp_curLogState;
    }



    /**
     * 手动设置特定分支号
     */
    public static void setHostDevBranchNum(String branchNum){
        PkLog.d(logTag,"branchNum = "+branchNum);
        if(TextUtils.isEmpty(branchNum)){
            return;
        }
        // The whole input is stored, not just the number, so getHostDevBranchNum must strip the
        // prefix. Input without the prefix leaves the previous value in place.
        if(branchNum.contains(HOST_DEV_BRANCH_NUM)){
            SPUtils.getInstance().saveString(HOST_DEV_BRANCH,branchNum);
        }
    }

    /**
     * 获取当前分支号
     */
    public static String getHostDevBranchNum(){
        String sp_branchNum = SPUtils.getInstance().getString(HOST_DEV_BRANCH);
        PkLog.d(logTag,"sp_branchNum = "+sp_branchNum);
        if(sp_branchNum != null &&  sp_branchNum.contains(HOST_DEV_BRANCH_NUM)){
            // Splitting on ":" takes the text after the first colon: "dev_branch:42" gives "42",
            // and "dev_branch:4:2" gives "4". "dev_branch:" gives "" because split drops trailing
            // empty strings.
            String[] split = sp_branchNum.split(":");
            return split.length > 1 ? split[1] : "";
        }
        return "";
    }

    /**
     * 如果输入的值为see_now_branch，显示当前dev分支号
     */
    public static void showNowHostDevBranchNum(String branchNum){
        if(TextUtils.isEmpty(branchNum)){
            return;
        }
        // Only the exact text "see_now_branch" shows the toast, which is built with the
        // application context from BaseApplication.
        if(branchNum.equals("see_now_branch")){
            Toast.makeText(BaseApplication.getContext(),"当前dev分支: "+getHostDevBranchNum(),Toast.LENGTH_SHORT).show();
        }
    }



}
