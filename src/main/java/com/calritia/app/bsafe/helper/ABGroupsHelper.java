package com.calritia.app.bsafe.helper;

public class ABGroupsHelper {

    public static final int TEST_GROUP_1 = 1;
    public static final int TEST_GROUP_2 = 2;

    /**
     * Assigns a test group from the last digit of the user id.
     */
    public static int createTestGroupValue(Integer userId){
            // The last decimal digit picks the group: 0–4 gives 1, 5–9 gives 2. For example, 1237
            // ends in 7 and gets group 2.
            String uid = userId.toString();
            String lastNumberStr = uid.substring(uid.length() - 1, uid.length());
            int lastNumber = Integer.parseInt(lastNumberStr);
            if(lastNumber < 5){
                return 1;
            }else{
                return 2;
            }
    }
}
