/*
 * Dagger binding that builds VideoRecordingController and fills in its inherited members. attach
 * asks the Linker for bindings for the four constructor arguments and for the members of
 * BaseController. getDependencies reports those bindings to the graph. get then builds the
 * controller from them and injects the superclass members. attach has to run before get or
 * injectMembers, because all five binding fields are null until it does.
 */
package com.calritia.app.bsafe.controllers.main.sos;

import android.content.Context;

import com.calritia.app.bsafe.controllers.main.BaseController;
import com.calritia.app.bsafe.listeners.CameraListener;
import com.calritia.app.bsafe.models.AlarmModel;
import com.calritia.app.bsafe.util.VideoUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class VideoRecordingController$$InjectAdapter
    extends Binding<VideoRecordingController>
    implements Provider<VideoRecordingController>, MembersInjector<VideoRecordingController>{
  private Binding<Context> context;
  private Binding<AlarmModel> alarmModel;
  private Binding<CameraListener> cameraListener;
  private Binding<VideoUtils> videoUtils;
  private Binding<BaseController> supertype;

  public VideoRecordingController$$InjectAdapter() {
    super("com.calritia.app.bsafe.controllers.main.sos.VideoRecordingController", "members/com.calritia.app.bsafe.controllers.main.sos.VideoRecordingController", true, VideoRecordingController.class);
  }

  @Override
  public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("android.content.Context", VideoRecordingController.class, getClass().getClassLoader());
    alarmModel = (Binding<AlarmModel>) linker.requestBinding("com.calritia.app.bsafe.models.AlarmModel", VideoRecordingController.class, getClass().getClassLoader());
    cameraListener = (Binding<CameraListener>) linker.requestBinding("com.calritia.app.bsafe.listeners.CameraListener", VideoRecordingController.class, getClass().getClassLoader());
    videoUtils = (Binding<VideoUtils>) linker.requestBinding("com.calritia.app.bsafe.util.VideoUtils", VideoRecordingController.class, getClass().getClassLoader());
    // The "members/" key asks for BaseController's field injection rather than a constructed
    // instance, so a subclass can reuse it.
    supertype = (Binding<BaseController>) linker.requestBinding("members/com.calritia.app.bsafe.controllers.main.BaseController", VideoRecordingController.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The constructor dependencies go into getBindings, while the superclass members go into
    // injectMembersBindings.
    getBindings.add(context);
    getBindings.add(alarmModel);
    getBindings.add(cameraListener);
    getBindings.add(videoUtils);
    injectMembersBindings.add(supertype);
  }

  @Override
  public VideoRecordingController get() {
    // The argument order must match the @Inject constructor: context, alarm model, camera
    // listener, video utils.
    VideoRecordingController result = new VideoRecordingController(context.get(), alarmModel.get(), cameraListener.get(), videoUtils.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(VideoRecordingController object) {
    // Only the superclass members are injected here, because the controller gets all of its own
    // values through the constructor.
    supertype.injectMembers(object);
  }

}
