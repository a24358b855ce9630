package com.huawei.pengine.analyze;

import com.huawei.pengine.access.JobConfig;
import com.huawei.pengine.util2.Assert;
import com.huawei.pengine.util2.CollectionUtil;
import com.huawei.pengine.util2.UtilException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Stack;
import java.util.stream.Collectors;

/**
 * Dependency analyzer helper class
 *
 */
public abstract class DependencySorter
{
	/**
	 * One node of the dependency graph: the jobs sharing one group key, sorted as a unit. Each
	 * sortByDependency call builds new groups, so state starts PENDING every time.
	 */
	static class JobGroup
	{
		private static final char SEPARATOR = ',';

		private String name;

		private int priority;

		private GroupState state = GroupState.PENDING;

		private List<JobConfig> jobs = CollectionUtil.emptyList();

		private List<JobGroup> dependencies = CollectionUtil.emptyList();

		/**
		 *
		 * @param group the group
		 * @return true when depends on the group
		 */
		public boolean dependsOn(JobGroup group)
		{
			// Follows dependencies transitively. It is called only from shouldPrecede, after visit
			// has rejected every cycle, so the recursion ends.
			for (JobGroup dependency : getDependencies())
			{
				if (dependency == group)
				{
					return true;
				}

				if (dependency.dependsOn(group))
				{
					return true;
				}
			}
			return false;
		}

		/**
		 *
		 * @return returns group dependencies
		 */
		public List<JobGroup> getDependencies()
		{
			return dependencies;
		}

		/**
		 *
		 * @return returns descriptive string
		 */
		String describe()
		{
			StringBuilder builder = CollectionUtil.newStringBuilder();
			builder.append(getName());
			builder.append('(');
			for (JobConfig job : getJobs())
			{
				builder.append(job.getName());
				builder.append(SEPARATOR);
			}
			// With no jobs the last char is '(' and nothing is removed, giving "name()".
			int lastPos = builder.length() - 1;
			if (builder.charAt(lastPos) == SEPARATOR)
			{
				builder.deleteCharAt(lastPos);
			}
			return builder.append(')').toString();
		}

		/**
		 *
		 * @return returns group name
		 */
		public String getName()
		{
			return name;
		}

		/**
		 *
		 * @return returns group priority
		 */
		public int getPriority()
		{
			return priority;
		}

		/**
		 *
		 * @return returns group state
		 */
		public GroupState getState()
		{
			return state;
		}

		/**
		 *
		 * @return returns jobs belonging to this group
		 */
		public List<JobConfig> getJobs()
		{
			return jobs;
		}

		/**
		 *
		 * @param dependencies the group dependencies
		 */
		public void setDependencies(List<JobGroup> dependencies)
		{
			this.dependencies = dependencies;
		}

		/**
		 *
		 * @param name the group name
		 */
		public void setName(String name)
		{
			this.name = name;
		}

		/**
		 *
		 * @param priority the job priority
		 */
		public void setPriority(int priority)
		{
			this.priority = priority;
		}

		/**
		 *
		 * @param state the analyzing state
		 */
		public void setState(GroupState state)
		{
			this.state = state;
		}

		/**
		 *
		 * @param jobs the jobs
		 */
		public void setJobs(List<JobConfig> jobs)
		{
			this.jobs = jobs;
		}
	}

	enum GroupState
	{
		PENDING,

		COMPLETE
	}

	/**
	 *
	 * prepare a job configuration for sorting: a job without dependencies gets an empty list
	 *
	 * @param config the job configuration
	 */
	public static void prepareTask(JobConfig config)
	{
		Assert.assertNotNull(config);
		if (config.getDepends() == null)
		{
			config.setDepends(new String[0]);
		}
	}

	/**
	 *
	 * sort job list by dependency
	 *
	 * @param list the original list
	 * @return a new list with dependency order
	 */
	public static List<JobConfig> sortByDependency(List<JobConfig> list)
	{
		Assert.assertNotNull(list);

		// Collectors.toMap throws IllegalStateException when two jobs share a name.
		Map<String, JobConfig> map = list.stream().collect(Collectors.toMap(JobConfig::getName, config -> config));

		Map<String, JobGroup> groups = groupByKey(list);

		// Must run before visit, which walks the linked dependencies.
		linkDependencies(map, groups);

		List<JobGroup> result = CollectionUtil.emptyList();

		// HashMap order is arbitrary; visit still yields dependencies before dependents, and
		// orderGroups then settles the rest by priority.
		for (Map.Entry<String, JobGroup> entry : groups.entrySet())
		{
			Stack<JobGroup> stack = new Stack<>();
			visit(result, entry.getValue(), stack);
		}
		// Jobs come out group by group, each group's jobs in the order they were collected.
		return orderGroups(result).stream().flatMap(group -> group.getJobs().stream()).collect(Collectors.toList());
	}

	/**
	 *
	 * @param list job configuration list
	 * @param groups group config map
	 */
	private static void linkDependencies(Map<String, JobConfig> list, Map<String, JobGroup> groups)
	{
		for (Map.Entry<String, JobConfig> entry : list.entrySet())
		{
			JobConfig config = entry.getValue();
			if (config.getDepends() == null || config.getDepends().length == 0)
			{
				continue;
			}
			// Depends of every job are merged into its group, so one job's dependency holds back
			// the whole group. A job depending on a job of its own group makes the group depend on
			// itself, which visit reports as a cycle.
			JobGroup group = groups.get(groupKeyOf(config));
			List<JobGroup> dependencies = resolveDependencies(config.getDepends(), list, groups);

			for (JobGroup dependency : dependencies)
			{
				if (!group.getDependencies().contains(dependency))
				{
					group.getDependencies().add(dependency);
				}
			}
		}
	}

	/**
	 *
	 * @param names the group names
	 * @param list the job config list
	 * @param groups the groups
	 * @return the dependencies of the group
	 */
	private static List<JobGroup> resolveDependencies(String[] names, Map<String, JobConfig> list, Map<String, JobGroup> groups)
	{
		List<JobGroup> result = new ArrayList<>(names.length);
		for (String name : names)
		{
			// Names matching no job are skipped without error.
			JobConfig dependedConfig = list.get(name);
			if (dependedConfig == null)
			{
				continue;
			}
			JobGroup parent = groups.get(groupKeyOf(dependedConfig));
			if (!result.contains(parent))
			{
				result.add(parent);
			}
		}
		return result;
	}

	private static Map<String, JobGroup> groupByKey(List<JobConfig> list)
	{
		Map<String, List<JobConfig>> raw = list.stream().collect(Collectors.groupingBy(DependencySorter::groupKeyOf));
		Map<String, JobGroup> result = new HashMap<>(raw.size());

		raw.forEach((key, configs) ->
		{
			JobGroup group = new JobGroup();
			group.setName(key);
			// A group's priority is the highest getVersion among its jobs; orderGroups places
			// lower values earlier.
			Integer priority = configs.stream().map(JobConfig::getVersion).max(Integer::compareTo).orElse(10);
			group.setPriority(priority);
			group.getJobs().addAll(configs);
			result.put(key, group);
		});

		return result;
	}

	/**
	 *
	 * @param config the job configuration
	 * @return the job group key
	 */
	private static String groupKeyOf(JobConfig config)
	{
		String group = config.getGroup();
		// A blank group gives each job its own group, keyed by "$$" plus its name.
		if (group == null || "".equals(group.trim()))
		{
			return "$$" + config.getName();
		}
		return group;
	}

	/**
	 *
	 * @param list group list
	 * @param group current group
	 * @param stack the stack
	 */
	private static void visit(List<JobGroup> list, JobGroup group, Stack<JobGroup> stack)
	{
		// Depth-first post-order: a group is appended only after all its dependencies, so the list
		// is a valid dependency order. stack holds the current path; meeting a group already on it
		// means a cycle.
		if (list.contains(group))
		{
			return;
		}

		if (stack.contains(group))
		{
			reportCycle(stack, group);
			throw new UtilException("circular group dependency found");
		}

		stack.push(group);

		for (JobGroup dependency : group.getDependencies())
		{
			visit(list, dependency, stack);
		}

		stack.pop();

		group.setState(GroupState.COMPLETE);

		list.add(group);
	}

	/**
	 *
	 * @param list the list to order
	 * @return ordered list
	 */
	private static List<JobGroup> orderGroups(List<JobGroup> list)
	{
		// Insertion into a linked list: each group scans back from the tail to the first existing
		// group that should precede it and goes right after it, or to the head if none does.
		// Example with priorities [1, 5] and a new 3: 5 does not precede 3, 1 does, giving [1, 3,
		// 5]. The scan stops at any dependency, so no group moves ahead of one.
		LinkedList<JobGroup> result = new LinkedList<>();
		for (JobGroup group : list)
		{
			ListIterator<JobGroup> iterator = result.listIterator(result.size());
			while (iterator.hasPrevious())
			{
				JobGroup existing = iterator.previous();
				if (shouldPrecede(existing, group))
				{
					// next() steps back over existing so add inserts after it.
					iterator.next();
					break;
				}
			}
			iterator.add(group);
		}
		return result;
	}

	/**
	 *
	 * @param first first group
	 * @param second second group
	 * @return true when the first group should precede the second one
	 */
	private static boolean shouldPrecede(JobGroup first, JobGroup second)
	{
		// Dependency outranks priority. Between unrelated groups the lower or equal priority value
		// goes first, so equal priorities keep their visit order.
		if (second.dependsOn(first))
		{
			return true;
		}
		if (first.dependsOn(second))
		{
			return false;
		}
		if (first.getPriority() > second.getPriority())
		{
			return false;
		}
		return true;
	}

	private static void reportCycle(List<JobGroup> list, JobGroup group)
	{
		// Builds the path as "a(j1) -> b(j2) -> a(j1)"; groups still on the stack are all PENDING.
		StringBuilder builder = CollectionUtil.newStringBuilder();
		for (JobGroup current : list)
		{
			if (current.getState() == GroupState.PENDING)
			{
				builder.append(current.describe());
				builder.append(" -> ");
			}
		}
		builder.append(group.describe());
	}
}
