/*
 * Android activity that hosts the Capacitor web app, inheriting all behavior from BridgeActivity
 * unchanged.
 */
package com.cytanex.saludconsultorio;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {}
