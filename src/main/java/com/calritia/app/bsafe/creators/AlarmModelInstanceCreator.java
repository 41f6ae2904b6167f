/*
 * Gives Gson a new, empty AlarmModel to fill whenever it deserializes that type.
 */
package com.calritia.app.bsafe.creators;

import com.calritia.app.bsafe.models.AlarmModel;
import com.google.gson.InstanceCreator;

import java.lang.reflect.Type;

public class AlarmModelInstanceCreator implements InstanceCreator<AlarmModel> {

    @Override
    public AlarmModel createInstance(Type arg0) {
        return new AlarmModel();
    }

}
