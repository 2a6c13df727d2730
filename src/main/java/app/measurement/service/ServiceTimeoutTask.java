package app.measurement.service;

/**
 * Delayed task: type 0 disconnects from the service after inactivity, any other type warns that tasks
 * have been queued for a long time.
 */
public final class ServiceTimeoutTask extends ServiceTask
{
	
	public final int taskType;
	
	public final ConnectionManager service;
	
	public ServiceTimeoutTask(ConnectionManager service,AppMeasurement mService, int taskType) {
		super(mService);
		this.taskType = taskType;
        this.service = service;
	}
	
	@Override
	public final void handleTimeout()
	{
		switch (taskType) {

		case 0:
			service.checkOnWorkerThread();
			// Disconnecting only while connected makes a timeout that fires after an earlier
			// disconnect do nothing.
			if (service.isConnected())
			{
				AppMeasurement.checkInitialized(((AppMeasurement)service.host).logger);
				((AppMeasurement)service.host).logger.verbose.log("Inactivity, disconnecting from the service");
				service.disconnect();
			}
			break;
		
		// Every type other than 0 lands here, so an unknown type only logs this warning.
		default:
			AppMeasurement.checkInitialized(((AppMeasurement)service.host).logger);
			((AppMeasurement)service.host).logger.warning.log("Tasks have been queued for a long time");
			break;
		}
	}
}
