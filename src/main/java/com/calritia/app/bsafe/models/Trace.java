package com.calritia.app.bsafe.models;

import com.calritia.app.bsafe.domain.Contact;
import com.calritia.app.bsafe.enums.TraceType;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

/**
 * Points recorded while a trace is active, each tagged with the trace type that was current when
 * it was added.
 */
public class Trace {
	
	private Contact owner = new Contact("1","2");
	private TraceType currentType;
	private ArrayList<ColoredPolyLine> lines;
	private boolean isActive;
	
	public Trace(Contact owner){
		this.owner = owner;
		this.currentType = TraceType.NONE;
		this.lines = new ArrayList<Trace.ColoredPolyLine>();
	}
	
	/**
	 * Called to start a trace (registers trace as active)
	 * 
	 * @param type first type of trace
	 */
	public void startTrace(TraceType type){
		isActive = true;
		this.currentType = type;
	}
	/**
	 * Updates the type of trace to draw next
	 * 
	 * @param type new type
	 */
	public void updateTrace(TraceType type){
		this.currentType = type;
	}
	
	/**
	 * Drops all recorded points and resets the type to NONE, so a later start begins an empty
	 * trace.
	 */
	public void stopTrace(){
		isActive = false;
		lines.clear();
		currentType = TraceType.NONE;
	}
	
	/**
	 * Returns whether a trace should currently be drawn
	 */
	public boolean isActive(){
		return isActive;
	}
	
	/**
	 * Returns a list of the different parts of the trace and their type since the
	 * trace was started
	 */
	public ArrayList<ColoredPolyLine> getLines(){
		// Returns the live list, which stopTrace empties.
		return lines;
	}
	
	/**
	 * Adds new coordinates to the trace
	 * @param newCoordinate coordinate to add
	 */
	public void addLine(LatLng newCoordinate, boolean isDrawn){
		// Uses the type current at call time, so a later updateTrace does not change points
		// already added.
		lines.add(new ColoredPolyLine(newCoordinate,currentType,isDrawn));
	}
	
	public Contact getOwner(){
		return owner;
	}

	class ColoredPolyLine{
		
		private LatLng newCoordinate;
		private TraceType type;
		private boolean isDrawn;
		
		public ColoredPolyLine(LatLng newCoordinate,TraceType type,boolean isDrawn){
			this.newCoordinate=newCoordinate;
			this.type=type;
			this.isDrawn=isDrawn;
		}
		
		public LatLng getCoordinate(){
			return newCoordinate;
		}
		
		public TraceType getType(){
			return type;
		}
		
		public boolean isDrawn(){
			return isDrawn;
		}

		public void setDrawn(boolean isDrawn) {
			this.isDrawn = isDrawn;
		}
	}
}
