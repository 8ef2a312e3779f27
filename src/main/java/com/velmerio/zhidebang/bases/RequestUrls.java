/*
 * Holds the addresses the app calls, as static constants: two host roots read from JVM system
 * properties, and many endpoint paths relative to a host. Most paths go through index.php with a
 * query of the form g=App&m=<module>&a=<action>. The two payment entries, alipay and wxpayapp, are
 * plain .html paths with no query. Every path starts with a slash and neither default host ends
 * with one, so joining a host and a path by plain string concatenation puts exactly one slash
 * between them. The class keeps no state beyond these constants and needs no call order.
 */
package com.velmerio.zhidebang.bases;

/**
 * Used only through its static fields; the implicit public constructor makes an instance that
 * holds nothing. base_url is read once, when the class initializes, from the property
 * zhidebang.base_url, and falls back to its default only when that property is absent, so setting
 * the property later has no effect. The path strings are compile-time constants, and Java inlines
 * them into the classes that use them, so after changing one here those classes must be rebuilt.
 * Some names differ from their action: getRecruitList calls a=index and saveBaseInfo calls
 * a=BaseInfo.
 */
public class RequestUrls {

        //地址：
        public static final String base_url = System.getProperty("zhidebang.base_url", "https://api.parttime.example");
        /**
         * Second host root, read once at class initialization from the property
         * zhidebang.wx_api_url, with the public WeChat API host as its default. Because it is
         * separate from base_url, each host can be redirected on its own, for example with
         * -Dzhidebang.wx_api_url=... at JVM start. In the paths below, similar names point at
         * different modules, so pick a path by its m= value rather than by its name: jobDetail
         * uses m=Job while getJobDetail uses m=JobManage, and getAccountLog uses m=Business while
         * accountLog uses m=User.
         */
        public static final String wx_api_url = System.getProperty("zhidebang.wx_api_url", "https://api.weixin.qq.com");
        //下面是APP端的接口：
        //授权登录
        public static final String accesslogin = "/index.php?g=App&m=Wxlogin&a=accesslogin";
    //Android接口:
    public static final String android = "/index.php?g=App&m=Index&a=android";

        //获取首页banner广告图
        public static final String homeBanner = "/index.php?g=App&m=Index&a=getIndexAd";

        //获取银行
        public static final String getBank = "/index.php?g=App&m=Index&a=getBank";
        //获取定位后的城市ID(GPS定位后返回城市ID)
        public static final String getcityBylocation = "/index.php?g=App&m=Index&a=getcityBylocation";

        //获取分类接口
        public static final String getCate = "/index.php?g=App&m=Index&a=getCate";
        //获取高级工作列表接口
        public static final String getHighLevel = "/index.php?g=App&m=Index&a=getHighLevel";

        //获取城市列表
        public static final String getCity = "/index.php?g=App&m=Index&a=getCity";
        //获取子城市
        public static final String getSonCity = "/index.php?g=App&m=Index&a=getSonCity";

        //获取工单接口
        public static final String getJoborder = "/index.php?g=App&m=Index&a=getJoborder";

        //获取兼职地图列表
        public static final String getMapjoblist = "/index.php?g=App&m=Job&a=getMapjoblist";
        //招聘方企业
        public static final String getzpfCompany = "/index.php?g=App&m=Business&a=getzpfCompany";
        //获取工作列表
        public static final String getJobList = "/index.php?g=App&m=Job&a=getJobList";

        //获取周末工作列表
        public static final String getWeekendJob = "/index.php?g=App&m=Job&a=getWeekendJob";

        //获取奖励工作列表
        public static final String getRewardJob = "/index.php?g=App&m=Job&a=getRewardJob";

        //	兼职详情接口
        public static final String jobDetail = "/index.php?g=App&m=Job&a=jobDetail";

        //	兼职分享
        public static final String jobShare = "/index.php?g=App&m=Job&a=jobShare";

        //	登录
        public static final String quickLogin = "/index.php?g=App&m=Wxlogin&a=QuickLogin";

        //发送验证码
        public static final String appSendcode = "/index.php?g=App&m=Wxlogin&a=appSendcode";

        //	验证码登录注册
        public static final String codeLoginreg = "/index.php?g=App&m=Wxlogin&a=codeLoginreg";

        //	账号密码登录
        public static final String pwLoginreg = "/index.php?g=App&m=Wxlogin&a=pwLoginreg";

        //	校验设备是否通过登录接口
        public static final String verifyDevice_info = "/index.php?g=App&m=Wxlogin&a=verifyDevice_info";

        //获取兼职申请列表
        public static final String getApplyList = "/index.php?g=App&m=JobManage&a=getApplyList";

        //	兼职管理列表
        public static final String getMyjoblist = "/index.php?g=App&m=JobManage&a=getMyjoblist";

        //	兼职详情页
        public static final String getJobDetail = "/index.php?g=App&m=JobManage&a=getJobDetail";
        //从电子签兼职管理添加兼职工人
        public static final String AddJobhunterFromSign = "/index.php?g=App&m=JobManage&a=AddJobhunterFromSign";
        //从报名管理处报名列表添加兼职工人
        public static final String AddJobhunterFromApply = "/index.php?g=App&m=JobManage&a=AddJobhunterFromApply";

        //	发布兼职
        public static final String addjob = "/index.php?g=App&m=JobManage&a=addjob";

        //	修改兼职
        public static final String editjob = "/index.php?g=App&m=JobManage&a=editjob";

        //	删除兼职
        public static final String deletejob = "/index.php?g=App&m=JobManage&a=deletejob";

        //	审核求职者
        public static final String checkQzz = "/index.php?g=App&m=JobManage&a=checkQzz";

        //校验签到兼职
        public static final String checksignjob = "/index.php?g=App&m=UserSign&a=checksignjob";

        //	获取兼职签到信息
        public static final String getJobSigninfo = "/index.php?g=App&m=UserSign&a=getJobSigninfo";

        //地理位置签到
        public static final String locationPostsign = "/index.php?g=App&m=UserSign&a=locationPostsign";

        //	取消报名
        public static final String delApply = "/index.php?g=App&m=JobManage&a=delApply";

        //	取消兼职
        public static final String jobCancel = "/index.php?g=App&m=User&a=jobCancel";

        //	招聘首页
        public static final String getRecruitList = "/index.php?g=App&m=Business&a=index";

        //	人才库
        public static final String getTlentsDatabase = "/index.php?g=App&m=Business&a=getTlentsDatabase";

        //	展示求职者
        public static final String showJobhunter = "/index.php?g=App&m=Business&a=showJobhunter";

        //雇主消息
        public static final String getMsgList = "/index.php?g=App&m=Business&a=getMsgList";

        //全部标为已读
        public static final String dealMsgRead = "/index.php?g=App&m=Business&a=dealMsgRead";

        //兼职分类
        public static final String getJobcate = "/index.php?g=App&m=Business&a=getJobcate";

        //统计中心
        public static final String initCountList = "/index.php?g=App&m=Business&a=initCountList";

        //协议列表
        public static final String getAgreementList = "/index.php?g=App&m=Business&a=getAgreementList";

        //	意见反馈接口
        public static final String postFeedBack = "/index.php?g=App&m=Business&a=postFeedBack";

        //	支付宝充值应用接口
        public static final String alipay = "/App/Alipay/alipay.html";

        //	微信支付应用接口
        public static final String wxpayapp = "/App/Wxpay/wxpayapp.html";

        //	审核中，审核不通过，已审核 保证金记录
        public static final String getDepositList = "/index.php?g=App&m=Business&a=getDepositList";

        //	用户奖励记录
        public static final String getRewardList = "/index.php?g=App&m=Business&a=getRewardList";

        //	账户记录
        public static final String getAccountLog = "/index.php?g=App&m=Business&a=getAccountLog";

        //	用户钱包保证金扣减记录
        public static final String getDepositLog = "/index.php?g=App&m=User&a=getDepositLog";

        //	收入明细
        public static final String getCommssionLog = "/index.php?g=App&m=User&a=getCommssionLog";

        //	保证金充值记录
        public static final String getRechargeLog = "/index.php?g=App&m=Recharge&a=getRechargeLog";

        //	收藏接口
        public static final String collectJob = "/index.php?g=App&m=User&a=collectJob";

        //	收藏列表接口
        public static final String getCollectJob = "/index.php?g=App&m=User&a=getCollectJob";

        //	用户中心接口
        public static final String getUsercenter = "/index.php?g=App&m=User&a=getUsercenter";

        //	获取身份证信息
        public static final String getIdCardInfo = "/index.php?g=App&m=User&a=getIdCardInfo";

        //	修改个人信息接口
        public static final String saveBaseInfo = "/index.php?g=App&m=User&a=BaseInfo";

        //修改密码接口
        public static final String alterPassword = "/index.php?g=App&m=User&a=alterPassword";

        //	修改身份证信息接口
        public static final String saveIdCardinfo = "/index.php?g=App&m=User&a=saveIdCardinfo";

        //获取提现信息
        public static final String getCashinfo = "/index.php?g=App&m=User&a=getCashinfo";

        //上传图片
        public static final String uploadsImg = "/index.php?g=App&m=User&a=uploadsImg";

        //提交订单
        public static final String addOrder = "/index.php?g=App&m=User&a=addOrder";

        //获取用户完善信息
        public static final String getPerfect = "/index.php?g=App&m=User&a=getPerfect";

        //获取用户作品集
        public static final String getUserworks = "/index.php?g=App&m=User&a=getUserworks";

        //获取账户记录
        public static final String accountLog = "/index.php?g=App&m=User&a=accountLog";

        //获取用户银行卡修改次数
        public static final String getOneChangeBankLog = "/index.php?g=App&m=User&a=getOneChangeBankLog";

        //修改银行卡
        public static final String ChangeBank = "/index.php?g=App&m=User&a=ChangeBank";
        //支付方式列表
        public static final String getPaymentList = "/index.php?g=App&m=Recharge&a=getPaymentList";

        //开始充值接口(提交充值接口)
        public static final String rechargeMoney = "/index.php?g=App&m=Recharge&a=rechargeMoney";
        //获取余额类型
        public static final String getBalanceType = "/index.php?g=App&m=Business&a=getBalanceType";
        //上传头像接口
        public static final String upAvatarApp = "/index.php?g=App&m=User&a=upAvatarApp";
        //	获取小程序签到二维码
        public static final String getMiniprogramSignqrcode = "/index.php?g=App&m=Jobsign&a=getMiniprogramSignqrcode";

        //	兼职工人签到信息
        public static final String getJobSignlist = "/index.php?g=App&m=Jobsign&a=getJobSignlist";

        //	雇主填写补签记录
        public static final String postFillChecklog = "/index.php?g=App&m=Jobsign&a=postFillChecklog";

        //	批量修改签到记录
        public static final String editBatchSignlog = "/index.php?g=App&m=Jobsign&a=editBatchSignlog";

        //	单条修改签到记录
        public static final String editSingleSignlog = "/index.php?g=App&m=Jobsign&a=editSingleSignlog";

        //	删除签到记录
        public static final String signDel = "/index.php?g=App&m=Jobsign&a=signDel";

        //	支付宝申请提现
        public static final String cashToAlipay = "/index.php?g=App&m=Usercash&a=cashToAlipay";
        //	银行卡申请提现
        public static final String cashToBank = "/index.php?g=App&m=Usercash&a=cashToBank";
        //	微信申请提现
        public static final String cashToWeixin = "/index.php?g=App&m=Usercash&a=cashToWeixin";
        //	提现记录请求
        public static final String getCashLog = "/index.php?g=App&m=Usercash&a=getCashLog";
        //	撤销提现请求
        public static final String cashCancel = "/index.php?g=App&m=Usercash&a=cashCancel";

        //	获取支付宝信息
        public static final String getBalanceAlipay = "/index.php?g=App&m=User&a=getBalanceAlipay";

        //	修改支付宝信息
        public static final String editBalanceAlipay = "/index.php?g=App&m=User&a=editBalanceAlipay";

        //	获取微信信息
        public static final String getBalanceWeixin = "/index.php?g=App&m=User&a=getBalanceWeixin";
        //	修改银行卡信息
        public static final String editBalanceBank = "/index.php?g=App&m=User&a=editBalanceBank";

        //	工单工资记录
        public static final String getJobSalarylog = "/index.php?g=App&m=AccountSalary&a=getJobSalarylog";
        //	待处理工单列表
        public static final String getTodoJobList = "/index.php?g=App&m=AccountSalary&a=getTodoJobList";
        //	待支付工资列表
        public static final String getTodoPayofflist = "/index.php?g=App&m=AccountSalary&a=getTodoPayofflist";
        //	执行支付接口
        public static final String payoffSalary = "/index.php?g=App&m=AccountSalary&a=payoffSalary";
        //	明细统计工期及工资
        public static final String salaryStatistics = "/index.php?g=App&m=AccountSalary&a=salaryStatistics";
        //	显示单条工资记录
        public static final String getJobSalarylogDetail = "/index.php?g=App&m=AccountSalary&a=getJobSalarylogDetail";
        //	密码签到
        public static final String passwordSign = "/index.php?g=App&m=UserSign&a=passwordSign";
    }
