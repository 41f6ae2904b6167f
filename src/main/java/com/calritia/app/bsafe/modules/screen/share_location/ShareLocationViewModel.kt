/*
 * View model for the share-location screen, with all behaviour inherited.
 */
package com.calritia.app.bsafe.modules.screen.share_location

class ShareLocationViewModel : BaseShareLocationViewModel() {

}
