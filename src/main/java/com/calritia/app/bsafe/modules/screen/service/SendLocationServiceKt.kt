package com.calritia.app.bsafe.modules.screen.service
