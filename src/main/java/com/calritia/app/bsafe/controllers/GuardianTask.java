/*
 * Empty class used as the task type that GuardianManager.handleState takes.
 */
package com.calritia.app.bsafe.controllers;

public class GuardianTask
{

}
