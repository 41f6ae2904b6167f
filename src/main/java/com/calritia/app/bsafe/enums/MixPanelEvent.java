/*
 * Maps each analytics event to the fixed string key it is reported under, read through getKey.
 */
package com.calritia.app.bsafe.enums;

public enum MixPanelEvent {
	
	/**
	 * Keys are not derived from constant names and mix camelCase, such as "totalVisitsInc", with
	 * snake_case.
	 */
	TOTAL_VISITS("totalVisitsInc"),
	
	FAKE_CALLS("fake_call"),
	FAKE_CALL_COUNT("fake_call_count"),
	TAP_FLASHLIGHT("tap_flashlight"),
	HELP("help_used"),
	HELP_COUNT("help_used_count"), 
	SHARES("share"), 
	SHARE_COUNT("share_count"), 
	
	FOLLOW_ME_COUNT("follow_me_count"),
	LAST_FOLLOW_ME("last_follow_me"),
	
	// sos
	SOS("sosInc"),
	SET_PIN("set_pin"),
	LAST_SOS("last_sos"), 
	SOS_ALARM("sos_alarm"),
	SOS_ALARM_INCREMENT("sos_count"),
	
	// follow me
	FOLLOW_ME("follow_me"),

	ADD_GUARDIAN("add_guardian"), 
	NUMBER_OF_GUARDIANS("number_of_guardians"),
    
    // timer
	TIMER("timer"),
	TIMER_COUNT("timer_count"),
	LAST_TIMER("last_timer"),
	
	// i'm here

	IM_HERE("i_am_here"),
	LAST_IM_HERE("last_i_am_here"),
	
	//pages
    CREATE_ACCOUNT("create_account"),
    LAUNCH_APP_WO_LOGIN("launch_app_wo_login"),
    SLIDING_TOUR("slided_tour"),
    
	//login
    LAUNCH_APP("launch_app"),
    COMPLETED_REGISTRATION("completed_registration"),

    TAP_LOGIN_W_FACEBOOK("tap_login_w_facebook"),
    TAP_LOGIN_WO_FACEBOOK("tap_login_wo_facebook"),
    COMPLETE_REGISTRATION("complete_registration"),
    UPDATED_PROFILE("updated_profile"),
    
    //installation
    SLIDED_TOUR("slided_tour"),
    LOGIN_APP("login_app"),
    
    
    // application launches
    LAST_LAUNCH_DATE("last_launch_date"),
    LAUNCH_APP_COUNT("launch_app_count"),
    /**
     * GO_PRO reports under "go_pro_click", so the key and the constant name differ.
     */
    GO_PRO("go_pro_click"),
    TRY_FREE_CLICK("try_free_click"),
    
    // payments
    CONFIRM_CREDITCARD("confirm_creditcard"),
    FAILED_CREDITCARD("failed_creditcard"),
    GO_PREMIUM("go_premium"),
    CONFIRM_SECURITY_QUESTION("confirm_securityquestion"),
    
    SOS_ALARM_CENTRAL("alarmCentral"),
    /**
     * The lone semicolon ends the constant list so that the field and constructor can follow.
     */
    ;
	
	private String key;

	private MixPanelEvent(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}

}
