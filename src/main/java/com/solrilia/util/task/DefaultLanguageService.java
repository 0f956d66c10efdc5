/*
 * Adds nothing to LanguageService; subclasses still implement doWork.
 */
package com.solrilia.util.task;

public abstract class DefaultLanguageService extends LanguageService
{
}
