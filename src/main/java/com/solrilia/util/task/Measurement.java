package com.solrilia.util.task;

/**
 * generic labeled measurement class
 */
public class Measurement
{
	public String label;
	public double value;
}
